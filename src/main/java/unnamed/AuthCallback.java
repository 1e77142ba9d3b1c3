package unnamed;

/** The outcome of an Alipay authorisation (ZfbSignHelper). */
public interface AuthCallback {
    void onBindSuccess();

    void onAuthFailed(String msg);
}
