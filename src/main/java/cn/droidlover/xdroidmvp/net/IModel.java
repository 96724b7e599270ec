/*
 * Contract every reply bean implements so XApi.getApiTransformer can check it in order: isNull
 * first, then isAuthError, then isBizError.
 */
package cn.droidlover.xdroidmvp.net;

/**
 * A reply bean. XApi.getApiTransformer() fails the call when the bean reports an error;
 * HttpTransformer copies the envelope's msg and code onto it.
 */
public interface IModel {

    boolean isNull();

    /**
     * The token is no longer valid; the call fails with a ResponseError of code 401.
     */
    boolean isAuthError();

    boolean isBizError();

    String getErrorMsg();

    void setErrorMsg(String msg);

    void setErrCode(int code);
}
