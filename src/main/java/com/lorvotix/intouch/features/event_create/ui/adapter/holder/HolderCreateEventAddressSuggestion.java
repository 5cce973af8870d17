/*
 * Row for one place suggestion: it shows the place name and vicinity, plus an icon that starts as
 * a squared letter tile and is replaced by a map photo when the place has one. createHolder
 * inflates the row, and the constructor binds the views and reads two dimension values once per
 * holder.
 */
package com.lorvotix.intouch.features.event_create.ui.adapter.holder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.ui.adapters.holders.base.BaseHolder;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.MapHelper;
import com.lorvotix.intouch.utils.TextHelper;
import com.lorvotix.intouch.utils.drawable.TextDrawableProvider;

import pl.charmas.android.reactivelocation.observables.models.ModelPlace;

public class HolderCreateEventAddressSuggestion extends BaseHolder<ModelPlace> {

    @BindView(R.id.draweePlaceIcon)
    public SimpleDraweeView draweePlaceIcon;


    @BindView(R.id.textTitle)
    protected TextView textTitle;
    @BindView(R.id.textAddress)
    protected TextView textAddress;

    /**
     * Pixel size requested for the map photo, used for both width and height.
     */
    private final int logoSize;

    /**
     * Corner radius of the squared letter placeholder.
     */
    private final int cornerRadius;

    public HolderCreateEventAddressSuggestion(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        logoSize = dimen_i(2131427495);
        cornerRadius = dimen_i(2131427498);
    }

    public void bindData(ModelPlace data) {
        loadEventLogo(data);
        textTitle.setText(data.getName());
        textAddress.setText(data.getVicinity());
    }

    private void loadEventLogo(ModelPlace placeData) {
        // Holders are reused across rows, so the previous place's controller is cleared before
        // this place's image is set up.
        draweePlaceIcon.setController(null);
        // The tile's letter comes from TextHelper.getFirstLetter, given both the name and the
        // vicinity.
        final Drawable placeholderDrawable = TextDrawableProvider.getSquared(TextHelper.getFirstLetter(placeData.getName(),
                placeData.getVicinity()), cornerRadius);
        draweePlaceIcon.getHierarchy().setPlaceholderImage(placeholderDrawable);
        // Using the same drawable on failure means a photo that fails to load leaves the letter
        // tile in place.
        draweePlaceIcon.getHierarchy().setFailureImage(placeholderDrawable);
        if (placeData.hasPhoto()) {
            final DraweeController controller = DraweeUtils.simpleDraweeController(draweePlaceIcon, MapHelper.getLinkToMapPhoto(logoSize, logoSize, placeData.getPhotoReferenceKey()), null);
            // With no controller the view keeps the null set above and shows only the placeholder.
            if (controller != null) {
                draweePlaceIcon.setController(controller);
            }
        }
    }

    public static HolderCreateEventAddressSuggestion createHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only for layout params.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(2130968736, parent, false);
        return new HolderCreateEventAddressSuggestion(itemView);
    }
}
