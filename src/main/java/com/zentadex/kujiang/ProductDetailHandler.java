/*
 * Typed JSON handler for the product detail screen. When the header result is 0 and a body is
 * present, it stores the body in productDetail and calls showProductDetail. After any outcome it
 * clears loading and stops the refresh indicator.
 */
package com.zentadex.kujiang;

import com.zentadex.kujiang.entity.ProductDetailInfo;
import com.zentadex.kujiang.util.JsonResponseHandler;

import java.lang.reflect.Type;

class ProductDetailHandler extends JsonResponseHandler<ProductDetailInfo> {

	final ProductDetailActivity activity;

	ProductDetailHandler(ProductDetailActivity activity, Type type) {
		super(type);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.loading = false;
		activity.refreshLayout.setRefreshing(false);
	}

	@Override
	public void onSuccess(int statusCode, ProductDetailInfo pInfo) {
		if (pInfo.getHeader().getResult() == 0) {
			if (pInfo.getBody() != null) {
				activity.productDetail = pInfo.getBody();
				activity.showProductDetail();
			}
		}
	}

}
