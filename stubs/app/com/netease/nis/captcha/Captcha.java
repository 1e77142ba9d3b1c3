// Stand-in for the NetEase YiDun captcha SDK (not served by any registry). The normal mode asks the
// person to confirm in a dialog; the no-sense mode passes at once. A pass hands over a validate token
// made for the captcha id, which the backend checks.
package com.netease.nis.captcha;

import android.app.AlertDialog;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static Captcha instance;
    private CaptchaConfiguration configuration;
    private int validations;

    public static Captcha getInstance() {
        if (instance == null) instance = new Captcha();
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    /**
     * A plain confirm dialog, where the SDK loads its captcha in a web view.
     */
    public void validate() {
        CaptchaConfiguration config = configuration;
        config.listener.onReady();
        if (config.mode == CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE) {
            pass(config);
            return;
        }
        new AlertDialog.Builder(config.context)
                .setTitle("安全验证")
                .setMessage("请点击验证完成安全检查")
                .setPositiveButton("验证", (dialog, which) -> pass(config))
                .setNegativeButton("关闭", (dialog, which) -> config.listener.onClose(CloseType.USER_CLOSE))
                .show();
    }

    private void pass(CaptchaConfiguration config) {
        // The token is built here; the SDK's comes from the captcha service.
        config.listener.onValidate("true", "validate-" + config.captchaId + "-" + (++validations), "");
        config.listener.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
    }

    public void destroy() {
        configuration = null;
        instance = null;
    }
}
