package unnamed;

import com.garrilix.common.bean.GoldBean;

/** Receives the gold a request granted, or why it failed. */
public interface GoldCallback {
    void onSuccess(GoldBean bean, String type);

    void onFail(String msg);
}
