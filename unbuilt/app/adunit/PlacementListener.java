/*
 * Callbacks a placement reports through: request success or failure, content ready, purchase and
 * reward requests, content errors and dismissal. Every callback receives the TJPlacement it
 * concerns.
 */
package app.adunit;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJPlacement;

/**
 * Callbacks for placement events.
 */
public interface PlacementListener {
	void onRequestSuccess(TJPlacement placement);
	void onRequestFailure(TJPlacement placement);

	void onContentReady(TJPlacement placement);

	void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId, int quantity);
	void onRewardRequest(TJPlacement placement, TJActionRequest request, String productId);

	void onContentError(TJPlacement placement, ContentRequest ecpm);
	void onContentDismiss(TJPlacement placement);
}
