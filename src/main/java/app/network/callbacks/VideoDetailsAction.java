/*
 * Kotlin no-argument callback for VideoDetailsFragment whose action depends on mode. Both modes do
 * nothing when selectedContent is null, and invoke always returns Unit.INSTANCE.
 */
package app.network.callbacks;

import com.galsario.afarinak.tv.data.models.Content;
import com.galsario.afarinak.tv.ui.fragments.VideoDetailsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoDetailsAction implements Function0<Unit> {
    public final VideoDetailsFragment fragment;
    public final int mode;

    public VideoDetailsAction(VideoDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        switch (mode) {
            case 0:
                VideoDetailsFragment videoDetailsFragment = fragment;
                Content content = videoDetailsFragment.selectedContent;
                // Mode 0 asks the details view model for data by the parent content's id; content
                // without a parent is ignored.
                if (content != null) {
                    Content content_iContent_1 = content.getParent();
                    if (content_iContent_1 != null) {
                        int lGetId_mainContentID = content_iContent_1.getId();
                        videoDetailsFragment.getDetailsViewModel().getContentData(lGetId_mainContentID);
                    }
                }
                break;
            default:
                VideoDetailsFragment videoDetailsFragment_1 = fragment;
                Content content_1 = videoDetailsFragment_1.selectedContent;
                if (content_1 != null) {
                    // Any other mode sends a play request for the selected content's own id.
                    videoDetailsFragment_1.sendPlayRequest(content_1.getId());
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
