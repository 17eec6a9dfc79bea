// Stand-in for the Umeng social SDK 4.x (com.umeng.socialize, not served): a sign-in failure.
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
}
