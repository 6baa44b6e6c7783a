// Stand-in for the UC game SDK's event receiver base: UCGameSdk delivers each event to the
// receiver's methods marked @Subscribe with its number.
package cn.gundam.sdk.shell.even;

public class SDKEventReceiver {
}
