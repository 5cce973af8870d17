/*
 * Animates the check and uncheck of a color swatch inside a RecyclerView. When an item changes
 * with a Boolean payload, the pre-layout hook captures it in a ColorItemHolderInfo. animateChange
 * then reads it: on true it grows the swatch radius and removes its border, and on false it
 * restores the initial radius and border. Running sets are kept per holder in colorAnimationsMap,
 * so a new change cancels the previous one, and each set's end listener removes its entry and
 * reports the change finished. Any other change falls back to the default animator.
 */
package com.lorvotix.intouch.features.cameramodule.editor.widget.colorSelection;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorCheckItemAnimator extends DefaultItemAnimator {
    private static final TimeInterpolator INTERPOLATOR_CHECKED = new OvershootInterpolator(3.8F);
    private static final TimeInterpolator INTERPOLATOR_CHECKED_BORDER = new DecelerateInterpolator(5.0F);
    private static final TimeInterpolator INTERPOLATOR_UNCHECKED = new FastOutSlowInInterpolator();

    /**
     * Returning true makes RecyclerView keep the same holder for a change. oldHolder and newHolder
     * are then the same view, so the animation runs on the swatch already on screen instead of
     * cross-fading two copies.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public ItemHolderInfo recordPreLayoutInformation(RecyclerView.State state,
                                                     RecyclerView.ViewHolder viewHolder,
                                                     int changeFlags,
                                                     List<Object> payloads) {

        // Only a pure change (flags exactly FLAG_CHANGED) is inspected, and the first Boolean
        // payload wins. Without one, the default info is recorded, so animateChange takes the
        // super path.
        if (changeFlags ==  FLAG_CHANGED) {
            for (Object payload : payloads) {
                if (payload instanceof Boolean) {
                    return new ColorItemHolderInfo((Boolean) payload);
                }
            }
        }

        return super.recordPreLayoutInformation(state, viewHolder, changeFlags,  payloads);
    }

    @Override
    public boolean animateChange(
            RecyclerView.ViewHolder oldHolder,
            RecyclerView.ViewHolder newHolder,
            ItemHolderInfo preLayoutInfo,
            ItemHolderInfo postLayoutInfo) {

        // Cancelling an AnimatorSet fires its onAnimationEnd. The previous set's listener
        // therefore removes its map entry and dispatches its finish before the new set starts from
        // the view's current border and radius.
        cancelCurrentAnimationIfExists(newHolder);
        if (preLayoutInfo instanceof  ColorItemHolderInfo) {
            ColorItemHolderInfo preColorInfo = (ColorItemHolderInfo) preLayoutInfo;
            HolderColorItem holder = (HolderColorItem) newHolder;

            if (preColorInfo.updateAction) {
                animateColorSelected(holder);
            } else {
                animateColorUnselected(holder);
            }
        } else {
            return super.animateChange(oldHolder, newHolder, preLayoutInfo, postLayoutInfo);
        }

        // Always return false for color view
        return false;
    }

    private void cancelCurrentAnimationIfExists(RecyclerView.ViewHolder item) {
        if (colorAnimationsMap.containsKey(item)) {
            colorAnimationsMap.get(item).cancel();
        }
    }

    private void animateColorSelected(final HolderColorItem holder) {
        AnimatorSet colorAnimationSet = new AnimatorSet();

        // Both animators start from the view's current values, so a selection that interrupts an
        // unselect continues from where the swatch is rather than jumping.
        ObjectAnimator widthAnimator = ObjectAnimator.ofInt(holder.colorImage, "borderWidth",
                holder.colorImage.getBorderWidth(),
                0);

        widthAnimator.setInterpolator(INTERPOLATOR_CHECKED_BORDER);

        ObjectAnimator radiusAnimator  = ObjectAnimator.ofInt(holder.colorImage, "currentRadius",
                holder.colorImage.getCurrentRadius(),
                holder.colorImage.getMaximumRadius());
        // An overshoot tension of 3.8 pushes the radius past getMaximumRadius before it settles
        // back, giving the bounce on check. The border uses a strong deceleration, so it vanishes
        // quickly at the start.
        radiusAnimator.setInterpolator(INTERPOLATOR_CHECKED);

        colorAnimationSet.playTogether(widthAnimator, radiusAnimator);
        colorAnimationSet.setDuration(200L);

        colorAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                colorAnimationsMap.remove(holder);
                dispatchChangeFinishedIfAllAnimationsEnded(holder);
            }

        });

        colorAnimationSet.start();

        // The entry marks the holder as busy until the end listener removes it, and it is what a
        // later change cancels.
        colorAnimationsMap.put(holder, colorAnimationSet);
    }

    /**
     * Both end listeners remove the entry before calling here, so the check fails only if another
     * set has been stored for the holder since then. dispatchAnimationFinished tells RecyclerView
     * the change is done.
     */
    private void dispatchChangeFinishedIfAllAnimationsEnded(HolderColorItem holder) {
        if (!colorAnimationsMap.containsKey(holder)) {
            dispatchAnimationFinished(holder);
        }
    }

    /**
     * Reverse of the selection: border and radius return to the view's initial values. A single
     * interpolator is set on the whole AnimatorSet, and the duration is a shorter 180 ms.
     */
    private void animateColorUnselected(final HolderColorItem holder) {
        AnimatorSet colorAnimationSet = new AnimatorSet();
        colorAnimationSet
                .playTogether(ObjectAnimator.ofInt(holder.colorImage, "borderWidth",
                        holder.colorImage.getBorderWidth(),
                        holder.colorImage.getInitialBorderWidth()),

                        ObjectAnimator.ofInt(holder.colorImage, "currentRadius",
                                holder.colorImage.getCurrentRadius(),
                                holder.colorImage.getInitialRadius()));


        colorAnimationSet.setInterpolator(INTERPOLATOR_UNCHECKED);
        colorAnimationSet.setDuration(180L);

        colorAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                colorAnimationsMap.remove(holder);
                dispatchChangeFinishedIfAllAnimationsEnded(holder);
            }

        });

        colorAnimationSet.start();

        colorAnimationsMap.put(holder, colorAnimationSet);
    }

    /**
     * Carries the Boolean payload from pre-layout to animateChange: true means the color was
     * selected, and false means it was unselected.
     */
    private static class ColorItemHolderInfo extends RecyclerView.ItemAnimator.ItemHolderInfo {
        boolean updateAction;

        /**
         * @param updateActionType signal to animator if that was a selection or unselection action
         */
        ColorItemHolderInfo(boolean updateActionType) {
            super();
            updateAction = updateActionType;
        }
    }

    /**
     * Holds at most one running AnimatorSet per holder. Entries are added after start and removed
     * in each set's end listener.
     */
    private final Map<RecyclerView.ViewHolder, AnimatorSet> colorAnimationsMap = new HashMap<>();
}
