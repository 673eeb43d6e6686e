/*
 * Robolectric tests of ResponseHandler by kind. Kind 0 parses the more-apps feed into
 * MoreApps.apps: an object without an apps key leaves the list as it was, and an entry lacking url
 * throws JSONException while the list still stays unchanged. Kind 1 handles a server record on a
 * Main activity: is_active "0" hides the server area, and "1" shows it, fills name, description
 * and ip, and sets currentUrl to the ip.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.view.View;

import com.pelvotor.newapp.activities.Main;
import com.pelvotor.newapp.fragments.MoreApps;

import java.util.ArrayList;
import java.util.Collections;

import model.AppItem;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.App;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

    @Test
    public void appsFeedKeepsTheListWhenEmptyAndFailsOnAMissingKey() throws JSONException {
        ArrayList<AppItem> apps = new ArrayList<>(Collections.singletonList(new AppItem("i", "A", "4", "u")));
        MoreApps.apps = apps;
        // The activity argument is null, so kind 0 must not touch it.
        new ResponseHandler<JSONObject>(null, 0).onResponse(new JSONObject("{}"));
        assertEquals(apps, MoreApps.apps);

        JSONObject noUrl = new JSONObject("{\"apps\":[{\"img\":\"i\",\"name\":\"B\",\"rating\":\"3\"}]}");
        assertThrows(JSONException.class, () -> new ResponseHandler<JSONObject>(null, 0).onResponse(noUrl));
        // The list still holds its one item, so the throw comes before MoreApps.apps is replaced.
        assertEquals(apps, MoreApps.apps);
    }

    @Test
    public void activeServerIsShownAndAnInactiveOneIsNot() throws JSONException {
        Main main = App.INSTANCE.launch(() -> null).get();
        // %s is filled with the is_active value for each case.
        String server = "{\"name\":\"S\",\"description\":\"D\",\"image\":\"http://127.0.0.1:18080/server.png\",\"ip\":\"10.0.0.1\",\"is_active\":\"%s\"}";

        new ResponseHandler<JSONObject>(main, 1).onResponse(new JSONObject(String.format(server, "0")));
        assertEquals(View.GONE, main.getBinding().serverLayout.getVisibility());

        new ResponseHandler<JSONObject>(main, 1).onResponse(new JSONObject(String.format(server, "1")));
        assertEquals(View.VISIBLE, main.getBinding().serverLayout.getVisibility());
        assertEquals("S", main.getBinding().serverName.getText().toString());
        assertEquals("D", main.getBinding().serverDescription.getText().toString());
        assertEquals("10.0.0.1", main.getBinding().serverIp.getText().toString());
        assertEquals("10.0.0.1", main.currentUrl);
    }
}
