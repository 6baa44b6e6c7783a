/*
 * Loads a UUID string from private preferences. On first run it derives one and commits it: a
 * name-based UUID from ANDROID_ID, or a random UUID when ANDROID_ID is null. The same ANDROID_ID
 * always yields the same UUID.
 */
package com.cylatra.IdealCity.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A UUID for this device, made once (from ANDROID_ID where there is one) and kept in
 * SharedPreferences, so that it stays the same across launches.
 */
public class DeviceUuidFactory {
	private static final String PREFS_FILE = "device_id";
	private static final String PREFS_DEVICE_ID = "device_id";
	private final UUID uuid;

	public DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		if (id == null) {
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			id = (androidId != null ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))
					: UUID.randomUUID()).toString();
			// commit() writes synchronously, so a later instance, even one created right after
			// this, reads the same id.
			prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
		}
		// Throws IllegalArgumentException if the stored text does not parse as a UUID.
		uuid = UUID.fromString(id);
	}

	public UUID getDeviceUuid() {
		return uuid;
	}
}
