package net;

/**
 * The answers of the older HTTP tasks (net.HttpTask). A task calls onStart, then onSuccess with
 * the server's JSON text or onFailure when no answer came, then onFinish.
 * <p>
 * The screens override the success hook as onSuccess, onResponse or onResult and the failure
 * hook as onFailure, onFailed or onError, and the last as onFinish or onComplete; each default hands on to the next name, so any of them
 * receives the call.
 */
public class ApiCallbacks {

    public abstract static class ResponseCallback {

        public void onStart() {
        }

        public void onSuccess(String response) {
            onResponse(response);
        }

        public void onResponse(String response) {
            onResult(response);
        }

        public void onResult(String response) {
        }

        public void onFailure() {
            onFailed();
        }

        public void onFailed() {
            onError();
        }

        public void onError() {
        }

        public void onFinish() {
            onComplete();
        }

        public void onComplete() {
        }
    }
}
