/*
 * Serves two roles over one set of nine Object slots. Two static methods inflate a layout and fill
 * the slots with its views. Two builder methods read the same slots as device or process values
 * and construct a DeviceInfo or an ExitInfo. Each inflating method looks up its required children
 * with a0_2.h in a fixed order and throws NullPointerException naming the first missing ID. Each
 * builder collects the names of null required slots and throws IllegalStateException listing them,
 * so callers must fill those slots before building.
 */
package chat.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.work.a0_2;

import com.velnevio.microscopy.R;

import io.getstream.chat.android.ui.feature.messages.composer.content.DefaultMessageComposerOverlappingContent;
import io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal.WaveformView;

import kotlin.collections.a_2;

import report.DeviceInfo;
import report.ExitInfo;
import report.ExitInfoExtra;

import views.Listener;

public final class FootnoteAndComposerBinding implements Listener {
    // Shared slots: the view bindings store views here, the builders store report values.
    public Object rootView;
    public Object deliveryStatusIcon;
    public Object editedInfo;
    public Object editedLabel;
    public Object footerContainer;
    public Object footerContainerInner;
    public Object footerLabel;
    public Object readCount;
    public Object timeView;

    /**
     * Inflates the footnote layout with no parent and without attaching it, so the caller must add
     * the returned root to a hierarchy.
     */
    public static FootnoteAndComposerBinding inflateFootnote(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.stream_ui_item_message_footnote, null, false);
        // i always holds the ID currently being looked up and is reassigned before each lookup.
        // That way the exception at the end names the view that failed. If editedLabel is missing,
        // for instance, i is R.id.editedLabel when the throw runs.
        int i = R.id.deliveryStatusIcon;
        ImageView imageView = (ImageView) a0_2.h(i, inflate);
        if (imageView != null) {
            i = R.id.editedInfo;
            TextView textView = (TextView) a0_2.h(i, inflate);
            if (textView != null) {
                i = R.id.editedLabel;
                TextView textView2 = (TextView) a0_2.h(i, inflate);
                if (textView2 != null) {
                    // The inflated root itself is cast here with no lookup, and it is stored in
                    // both rootView and footerContainer.
                    LinearLayoutCompat linearLayout = (LinearLayoutCompat) inflate;
                    i = R.id.messageFooterContainerInner;
                    LinearLayoutCompat linearLayout2 = (LinearLayoutCompat) a0_2.h(i, inflate);
                    if (linearLayout2 != null) {
                        i = R.id.messageFooterLabel;
                        TextView textView3 = (TextView) a0_2.h(i, inflate);
                        if (textView3 != null) {
                            i = R.id.readCount;
                            TextView textView4 = (TextView) a0_2.h(i, inflate);
                            if (textView4 != null) {
                                i = R.id.timeView;
                                TextView textView5 = (TextView) a0_2.h(i, inflate);
                                if (textView5 != null) {
                                    FootnoteAndComposerBinding footnoteAndComposerBinding = new FootnoteAndComposerBinding();
                                    footnoteAndComposerBinding.rootView = linearLayout;
                                    footnoteAndComposerBinding.deliveryStatusIcon = imageView;
                                    footnoteAndComposerBinding.editedInfo = textView;
                                    footnoteAndComposerBinding.editedLabel = textView2;
                                    footnoteAndComposerBinding.footerContainer = linearLayout;
                                    footnoteAndComposerBinding.footerContainerInner = linearLayout2;
                                    footnoteAndComposerBinding.footerLabel = textView3;
                                    footnoteAndComposerBinding.readCount = textView4;
                                    footnoteAndComposerBinding.timeView = textView5;
                                    return footnoteAndComposerBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Inflates the overlap layout into the given content view as its parent, then looks every
     * child up inside that parent. The parent itself becomes rootView.
     */
    public static FootnoteAndComposerBinding inflateOverlapContent(LayoutInflater inflater, DefaultMessageComposerOverlappingContent defaultMessageComposerOverlappingContent) {
        inflater.inflate(R.layout.stream_ui_message_composer_default_center_overlap_content, defaultMessageComposerOverlappingContent);
        int i = R.id.horizontalGuideline;
        Guideline guideline = (Guideline) a0_2.h(i, defaultMessageComposerOverlappingContent);
        if (guideline != null) {
            i = R.id.recordingComplete;
            ImageView imageView = (ImageView) a0_2.h(i, defaultMessageComposerOverlappingContent);
            if (imageView != null) {
                i = R.id.recordingDelete;
                ImageView imageView2 = (ImageView) a0_2.h(i, defaultMessageComposerOverlappingContent);
                if (imageView2 != null) {
                    i = R.id.recordingPlayback;
                    ImageView imageView3 = (ImageView) a0_2.h(i, defaultMessageComposerOverlappingContent);
                    if (imageView3 != null) {
                        i = R.id.recordingSlider;
                        TextView textView = (TextView) a0_2.h(i, defaultMessageComposerOverlappingContent);
                        if (textView != null) {
                            i = R.id.recordingStop;
                            ImageView imageView4 = (ImageView) a0_2.h(i, defaultMessageComposerOverlappingContent);
                            if (imageView4 != null) {
                                i = R.id.recordingTimer;
                                TextView textView2 = (TextView) a0_2.h(i, defaultMessageComposerOverlappingContent);
                                if (textView2 != null) {
                                    i = R.id.recordingWaveform;
                                    WaveformView waveformView = (WaveformView) a0_2.h(i, defaultMessageComposerOverlappingContent);
                                    if (waveformView != null) {
                                        i = R.id.verticalGuideline;
                                        // verticalGuideline must be present, but it is not stored
                                        // in any slot.
                                        if (((Guideline) a0_2.h(i, defaultMessageComposerOverlappingContent)) != null) {
                                            FootnoteAndComposerBinding footnoteAndComposerBinding = new FootnoteAndComposerBinding();
                                            footnoteAndComposerBinding.rootView = defaultMessageComposerOverlappingContent;
                                            // The slot names do not match the views stored here.
                                            // The guideline lands in deliveryStatusIcon, the
                                            // playback icon in timeView, the slider text in
                                            // editedInfo, the timer text in editedLabel and the
                                            // waveform in readCount. Readers must use this
                                            // mapping, not the names.
                                            footnoteAndComposerBinding.deliveryStatusIcon = guideline;
                                            footnoteAndComposerBinding.footerContainer = imageView;
                                            footnoteAndComposerBinding.footerContainerInner = imageView2;
                                            footnoteAndComposerBinding.timeView = imageView3;
                                            footnoteAndComposerBinding.editedInfo = textView;
                                            footnoteAndComposerBinding.footerLabel = imageView4;
                                            footnoteAndComposerBinding.editedLabel = textView2;
                                            footnoteAndComposerBinding.readCount = waveformView;
                                            return footnoteAndComposerBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The missing ID's name is resolved through the parent view's resources, since no separate
        // root was inflated.
        throw new NullPointerException("Missing required view with ID: ".concat(defaultMessageComposerOverlappingContent.getResources().getResourceName(i)));
    }

    /**
     * Expects the slots to hold device values of the cast types. A slot that still holds a view
     * from an inflating method throws ClassCastException at its cast. All nine slots are required
     * and all are passed to the DeviceInfo constructor.
     */
    public DeviceInfo buildDeviceInfo() {
        String str = "";
        // The first check assigns rather than appends, because str is still empty. If rootView and
        // deliveryStatusIcon are both null, str becomes " arch model" after the first two checks.
        if (((Integer) this.rootView) == null) {
            str = " arch";
        }
        if (((String) this.deliveryStatusIcon) == null) {
            str = str.concat(" model");
        }
        if (((Integer) this.footerContainer) == null) {
            str = a_2.k(str, " cores");
        }
        if (((Long) this.footerContainerInner) == null) {
            str = a_2.k(str, " ram");
        }
        if (((Long) this.timeView) == null) {
            str = a_2.k(str, " diskSpace");
        }
        if (((Boolean) this.editedInfo) == null) {
            str = a_2.k(str, " simulator");
        }
        if (((Integer) this.editedLabel) == null) {
            str = a_2.k(str, " state");
        }
        if (((String) this.footerLabel) == null) {
            str = a_2.k(str, " manufacturer");
        }
        if (((String) this.readCount) == null) {
            str = a_2.k(str, " modelClass");
        }
        // An empty str means no check fired, so every value is non-null here.
        if (str.isEmpty()) {
            return new DeviceInfo((Integer) this.rootView, (String) this.deliveryStatusIcon, (Integer) this.footerContainer, (Long) this.footerContainerInner, (Long) this.timeView, (Boolean) this.editedInfo, (Integer) this.editedLabel, (String) this.footerLabel, (String) this.readCount);
        }
        // The message lists the missing properties in check order, e.g. "Missing required
        // properties: arch model".
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Requires seven slots. footerLabel and readCount are passed to ExitInfo without a null check,
     * so they may be null. footerContainerInner is read here as Integer, whereas buildDeviceInfo
     * reads the same slot as Long, so the value types a caller stores must match the builder it
     * calls.
     */
    public ExitInfo buildProcessInfo() {
        String str = "";
        if (((Integer) this.rootView) == null) {
            // As in buildDeviceInfo, the first missing name is assigned. If pid and processName
            // are both null, str starts as " pid processName".
            str = " pid";
        }
        if (((String) this.deliveryStatusIcon) == null) {
            str = str.concat(" processName");
        }
        if (((Integer) this.footerContainer) == null) {
            str = a_2.k(str, " reasonCode");
        }
        if (((Integer) this.footerContainerInner) == null) {
            str = a_2.k(str, " importance");
        }
        if (((Long) this.timeView) == null) {
            str = a_2.k(str, " pss");
        }
        if (((Long) this.editedInfo) == null) {
            str = a_2.k(str, " rss");
        }
        if (((Long) this.editedLabel) == null) {
            str = a_2.k(str, " timestamp");
        }
        if (str.isEmpty()) {
            return new ExitInfo((Integer) this.rootView, (String) this.deliveryStatusIcon, (Integer) this.footerContainer, (Integer) this.footerContainerInner, (Long) this.timeView, (Long) this.editedInfo, (Long) this.editedLabel, (String) this.footerLabel, (ExitInfoExtra) this.readCount);
        }
        // Same message form as buildDeviceInfo, listing only the missing process properties.
        throw new IllegalStateException("Missing required properties:".concat(str));
    }
}
