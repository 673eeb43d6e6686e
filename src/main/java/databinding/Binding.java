/*
 * Wraps the inflated activity_main layout. inflate builds the RelativeLayout root with no parent,
 * and the constructor looks up each child view once by id, so callers reach the views as fields
 * instead of calling findViewById again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.galrilix.hideandseek.R;

/** Binding of R.layout.activity_main. */
public final class Binding implements ViewBinding {
    public final RelativeLayout root;
    public final View contentView;
    public final View overlayView;
    public final View adLayout;
    public final FrameLayout adContainer;
    public final View serverLayout;
    public final TextView serverName;
    public final TextView serverDescription;
    public final TextView serverIp;
    public final ImageView serverImage;
    public final View loadingView;

    /**
     * findViewById returns null for an id missing from the layout, so a field can end up null
     * without any error here.
     */
    private Binding(RelativeLayout root) {
        this.root = root;
        contentView = root.findViewById(R.id.contentView);
        overlayView = root.findViewById(R.id.overlayView);
        adLayout = root.findViewById(R.id.adLayout);
        adContainer = root.findViewById(R.id.adContainer);
        serverLayout = root.findViewById(R.id.serverLayout);
        serverName = root.findViewById(R.id.serverName);
        serverDescription = root.findViewById(R.id.serverDescription);
        serverIp = root.findViewById(R.id.serverIp);
        serverImage = root.findViewById(R.id.serverImage);
        loadingView = root.findViewById(R.id.loadingView);
    }

    public static Binding inflate(LayoutInflater inflater) {
        // The cast needs the layout's root element to be a RelativeLayout. With a null parent the
        // root is not attached, and its layout_ attributes from the XML are not turned into layout
        // params.
        return new Binding((RelativeLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
