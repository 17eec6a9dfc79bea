/*
 * Passes a book's catalog to the reader's onCatalogLoaded when the response parses with result 0
 * and has a body. Every other response, and any failed request, is dropped with no callback to the
 * reader.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.network.JsonCallback;
import com.zentadex.kujiang.entity.CatalogInfo;
import com.yolanda.nohttp.rest.Response;

import java.lang.reflect.Type;

class ReaderCatalogHandler extends JsonCallback<CatalogInfo> {
    final NewReadBookActivity activity;

    ReaderCatalogHandler(NewReadBookActivity activity, Type type) {
        super(type);
        this.activity = activity;
    }

    @Override
    public void onParsed(int what, CatalogInfo response) {
        if (response != null && response.getHeader().getResult() == 0 && response.getBody() != null) {
            this.activity.onCatalogLoaded(response.getBody());
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
    }
}
