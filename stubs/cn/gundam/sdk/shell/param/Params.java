// Stand-in for the UC SDK shell's parameter base: fields marked @Key become JSON members.
package cn.gundam.sdk.shell.param;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

import org.json.JSONObject;

public class Params {
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Key {
		String value();
	}

	public JSONObject toJsonObject() {
		JSONObject json = new JSONObject();
		try {
			for (Field field : getClass().getDeclaredFields()) {
				Key key = field.getAnnotation(Key.class);
				if (key != null) {
					field.setAccessible(true);
					json.put(key.value(), field.get(this));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
