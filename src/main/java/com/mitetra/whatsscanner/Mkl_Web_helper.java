package com.mitetra.whatsscanner;

import android.graphics.Bitmap;

/**
 * Page events that Mkl_AdvancedViewClient forwards. onExternalUrl receives URLs that isAllowedUrl
 * rejects. onDownloadStart is not called from Mkl_AdvancedViewClient.
 */
public abstract interface Mkl_Web_helper {

	public abstract void onDownloadStart(String url, String userAgent,
			String contentDisposition, long contentLength, String mimetype,
			String fileName);

	public abstract void onError(int errorCode, String description,
			String failingUrl);

	public abstract void onExternalUrl(String url);

	public abstract void onPageFinished(String url);

	public abstract void onPageStarted(String url, Bitmap favicon);
}
