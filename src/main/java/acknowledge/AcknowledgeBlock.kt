package acknowledge

import app.dispatch.TaskDispatcher
import billing.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import kotlinx.coroutines.CoroutineScope

/** Acknowledges a purchase, launched on the IO dispatcher by TaskDispatcher. */
class AcknowledgeBlock(private val builder: AcknowledgePurchaseParams.Builder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BillingManager.billingClient?.acknowledgePurchase(builder.build(), TaskDispatcher(0))
    }
}
