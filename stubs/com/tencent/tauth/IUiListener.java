package com.tencent.tauth;

/** Stand-in for the Tencent QQ open SDK's share callback (no registry serves the SDK). */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
