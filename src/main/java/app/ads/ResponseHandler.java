/*
 * Turns Volley responses into app data and UI, with the mode given to the constructor choosing
 * how. Mode 0 reads a JSON object's apps array into MoreApps.apps. Mode 1 reads one server record
 * and, when it is active, fills the server card on the activity's binding and loads its image with
 * Picasso. Any other mode reads a JSON array of posts into ContentStore and hides the loading
 * view. The response is cast by mode, so the request feeding this listener must deliver a
 * JSONObject for 0 and 1 and a JSONArray otherwise.
 */
package app.ads;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.android.volley.Response;
import com.pelvotor.newapp.activities.Main;
import com.pelvotor.newapp.fragments.MoreApps;
import com.pelvotor.newapp.interfaces.ContentM;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import model.AppItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import net.galrilix.hideandseek.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import store.ContentStore;

public final class ResponseHandler<T> implements Response.Listener<T> {
    public final Main activity;
    /**
     * Fixed at construction; if it doesn't match the response type, onResponse ends in a
     * ClassCastException.
     */
    public final int mode;

    public ResponseHandler(Main main, int mode) {
        this.mode = mode;
        this.activity = main;
    }

    @Override
    public final void onResponse(T response) {
        // The try lets the checked JSONException from the org.json getters leave onResponse, whose
        // signature declares none.
        try {
            switch (mode) {
                case 0: {
                    JSONObject object = (JSONObject) response;
                    // A null or empty object leaves MoreApps.apps as it was; a missing key
                    // throws before the assignment, so a partly parsed list is never published.
                    if (object != null && object.length() != 0) {
                        JSONArray apps = object.getJSONArray("apps");
                        ArrayList list = new ArrayList<>();
                        int length = apps.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject app = apps.getJSONObject(i);
                            String img = app.getString("img");
                            String name = app.getString("name");
                            String rating = app.getString("rating");
                            String url = app.getString("url");
                            list.add(new AppItem(img, name, rating, url));
                        }
                        MoreApps.apps = list;
                    }
                    return;
                }
                case 1: {
                    JSONObject object = (JSONObject) response;
                    if (object != null && object.length() != 0) {
                        String name = object.getString("name");
                        String description = object.getString("description");
                        String image = object.getString("image");
                        String ip = object.getString("ip");
                        // is_active arrives as text and is parsed as an int. Any nonzero value
                        // such as "1" shows the card, "0" leaves the card's visibility untouched,
                        // and non-numeric text throws NumberFormatException.
                        String isActive = object.getString("is_active");
                        Intrinsics.checkNotNull(isActive);
                        if (Integer.parseInt(isActive) != 0) {
                            activity.getBinding().serverLayout.setVisibility(View.VISIBLE);
                            activity.getBinding().serverName.setText(name);
                            activity.getBinding().serverDescription.setText(description);
                            activity.getBinding().serverIp.setText(ip);
                            Intrinsics.checkNotNull(ip);
                            // The ip text is kept on the activity as well as shown.
                            activity.currentUrl = ip;
                            RequestCreator request = Picasso.get().load(image);
                            // noFade makes the image appear without the fade-in Picasso applies by
                            // default.
                            request.noFade();
                            Resources resources = activity.getResources();
                            Drawable drawable = ResourcesCompat.getDrawable(resources, R.drawable.preview, null);
                            Intrinsics.checkNotNull(drawable);
                            // A request can't hold both a placeholder resource id and a drawable;
                            // Picasso throws rather than silently replacing an id set earlier.
                            request.placeholder(drawable);
                            request.into(activity.getBinding().serverImage);
                        }
                    }
                    return;
                }
                default: {
                    JSONArray array = (JSONArray) response;
                    if (array != null && array.length() != 0) {
                        ArrayList list = new ArrayList<>();
                        int length = array.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject post = array.getJSONObject(i);
                            // Stays null when any required field is missing, so that one post is
                            // dropped while the rest still load; of three posts with one lacking a
                            // title, two items are stored.
                            ContentM content = null;
                            try {
                                String rendered = post.getJSONObject("content").getString("rendered");
                                // The rendered HTML is read twice: image URLs are collected here
                                // from the untouched copy, while the copy parsed below has its img
                                // elements removed, so text carries no images but images still
                                // lists their URLs.
                                ArrayList images = Main.extractImageUrls(rendered);
                                String featuredImage = post.getString("jetpack_featured_media_url");
                                String title = post.getJSONObject("title").getString("rendered");
                                String html = post.getJSONObject("content").getString("rendered");
                                Document document = Jsoup.parse(html);
                                Iterator<Element> iterator = document.select("img").iterator();
                                while (iterator.hasNext()) {
                                    // remove detaches each element from the document tree, while
                                    // the Elements list being iterated keeps its entries.
                                    iterator.next().remove();
                                }
                                // Jsoup.parse wraps the fragment in html, head and body elements,
                                // and toString outputs that whole document.
                                String text = document.toString();
                                ArrayList downloads = new ArrayList<>();
                                // A post without meta_box or download_files is dropped by the
                                // catch below; an empty download_files array gives an empty
                                // downloads list.
                                JSONArray files = post.getJSONObject("meta_box").getJSONArray("download_files");
                                int filesLength = files.length();
                                for (int j = 0; j < filesLength; j++) {
                                    downloads.add(files.getJSONObject(j).getString("url"));
                                }
                                Intrinsics.checkNotNull(title);
                                Intrinsics.checkNotNull(featuredImage);
                                content = new ContentM(title, featuredImage, text, images, downloads);
                            } catch (JSONException e) {
                                // Posts with missing fields are skipped
                            }
                            if (content != null) {
                                list.add(content);
                            }
                        }
                        // loaded is set only after items is assigned; a null or empty array leaves
                        // both, and the loading view, unchanged.
                        ContentStore.items = list;
                        ContentStore.loaded = true;
                        activity.getBinding().loadingView.setVisibility(View.GONE);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Whatever was caught, checked or not, is rethrown as is, so callers see the original
            // exception.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so it never fails and the original throwable is
        // thrown; the RuntimeException return type only lets a caller write throw rethrow(...).
        throw (T) thrown;
    }
}
