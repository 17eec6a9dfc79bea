/*
 * Shows a book's catalog on NewBookInfoActivity when the reply parsed, has header result 0 and has
 * a body. Both callbacks clear catalogLoading, so the flag never stays set after a reply or a
 * failure.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.network.JsonCallback;
import com.zentadex.kujiang.entity.CatalogInfo;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

class CatalogResponseHandler extends JsonCallback<CatalogInfo> {

    final NewBookInfoActivity activity;

    CatalogResponseHandler(NewBookInfoActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onParsed(int what, CatalogInfo catalog) {
        if (catalog != null && catalog.getHeader().getResult() == 0 && catalog.getBody() != null) {
            activity.showCatalog(catalog.getBody());
        }
        // This line is outside the check, so a nonzero result or a missing body still ends
        // loading.
        activity.catalogLoading = false;
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        activity.catalogLoading = false;
    }

}
