// Stand-in for the UC game SDK's error for a call made before its init succeeded.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
