/*
 * Attaches a Material BadgeDrawable to an anchor view and removes it. attach sizes the badge
 * through layoutBadge, then shows it as the foreground of the badge's custom parent or, failing
 * that, in the anchor's overlay; detach reverses that choice. foregroundUnsupported, fixed at
 * class load, steers both.
 */
package app.badge;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;

public class BadgeUtils {

    /**
     * True below API 18, where attach rejects the overlay path and detach always takes the
     * foreground path.
     */
    public static final boolean foregroundUnsupported= Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR2;

    public static void attach(BadgeDrawable badgeDrawable, View anchorView, FrameLayout customBadgeParent){
        layoutBadge(badgeDrawable,anchorView,customBadgeParent);
        if(badgeDrawable.getCustomBadgeParent()!=null){
            badgeDrawable.getCustomBadgeParent().setForeground(badgeDrawable);

         }else{
            if(foregroundUnsupported){
                throw new IllegalArgumentException("Trying to reference null customBadgeParent");
            }
            anchorView.getOverlay().add(badgeDrawable);

        }

    }

    public static void detach(BadgeDrawable badgeDrawable,View anchorView){
        if(badgeDrawable==null){
            return;
        }

        if(foregroundUnsupported||badgeDrawable.getCustomBadgeParent()!=null){
            badgeDrawable.getCustomBadgeParent().setForeground(null);
        }else{
            anchorView.getOverlay().remove(badgeDrawable);
        }
    }

    /**
     * Bounds are the anchor's drawing rect, in its own coordinates; updateBadgeCoordinates then
     * places the badge relative to anchor and parent.
     */
    public static void layoutBadge(BadgeDrawable badgeDrawable, View anchorView,FrameLayout customBadgeParent){
        final Rect rect= new Rect();
        anchorView.getDrawingRect(rect);
        badgeDrawable.setBounds(rect);
        badgeDrawable.updateBadgeCoordinates(anchorView,customBadgeParent);
    }

    /**
     * Center (50, 20), levelHalf 8, curveRadius 6 gives (42, 14, 58, 26); edges truncate toward
     * zero.
     */
    public static void setRectFromCenter(Rect badgeCenter, float centerX, float centerY, float levelHalf,  float curveRadius) {
        badgeCenter.set((int) (centerX - levelHalf),
                        (int) (centerY - curveRadius),
                        (int) (centerX + levelHalf),
                        (int) (centerY + curveRadius));
    }
}
