/*
 * Holds the owning fragment but overrides nothing, so responses get JsonHttpResponseHandler's
 * default handling.
 */
package com.zentadex.kujiang.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;

class NewSeeResponseHandler extends JsonHttpResponseHandler {

    final NewSeeFragment fragment;

    NewSeeResponseHandler(NewSeeFragment fragment){
        this.fragment = fragment;
    }
}
