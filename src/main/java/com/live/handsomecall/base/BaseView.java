/*
 * Callbacks a presenter uses to toggle loading and report each request's outcome by URL.
 */
package com.live.handsomecall.base;

public interface BaseView
{
    void showLoading();
    void hideLoading();

    <B> void onSuccess(String url,B body);
    <B> void onFailed(String url,String code,B body);
}
