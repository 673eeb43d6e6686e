package support

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

/** Feed answers and billing products that tests serve or hand to the app. */
object Feed {
    const val CASTLE_FILE = "${LoopbackServer.BASE}/files/castle.mcworld"
    const val SKINS_FILE = "${LoopbackServer.BASE}/files/skins.mcpack"

    /** Two posts, and one without a title, which the app leaves out. */
    val posts = """[
      {"title": {"rendered": "Castle"}, "jetpack_featured_media_url": "",
       "content": {"rendered": "<p>Secret <b>rooms</b></p>\n<img src=\"${LoopbackServer.BASE}/s1.png\" alt=\"\">\n<img class=\"dwnl\" src=\"d.png\" alt=\"\">"},
       "meta_box": {"download_files": [{"url": "$CASTLE_FILE", "title": "Castle"}, {"url": "$SKINS_FILE", "title": "Skins"}]}},
      {"title": {"rendered": "Forest"}, "jetpack_featured_media_url": "",
       "content": {"rendered": "<p>Trees</p>"}, "meta_box": {"download_files": []}},
      {"jetpack_featured_media_url": "", "content": {"rendered": "<p>No title</p>"}, "meta_box": {"download_files": []}}
    ]""".toByteArray()

    val apps = """{"apps": [{"img": "", "name": "Builder", "rating": "4.5", "url": "${LoopbackServer.BASE}/apps/builder"}]}""".toByteArray()

    /** The subscription: three free days, then $1.99 a week. */
    fun supertrial() = ProductDetails("""{"productId": "supertrial", "productType": "subs",
        "subscriptionOfferDetails": [{"offerToken": "offer-1", "pricingPhases": [
          {"billingPeriod": "P3D", "formattedPrice": "Free", "priceAmountMicros": 0},
          {"billingPeriod": "P1W", "formattedPrice": "$1.99", "priceAmountMicros": 1990000}]}]}""")

    /** A purchase of [product] in [state] (1 is bought). */
    fun purchase(product: String, state: Int, acknowledged: Boolean, token: String) = Purchase(
        """{"productIds": ["$product"], "purchaseState": $state, "acknowledged": $acknowledged, "purchaseToken": "$token"}""", "signature")
}
