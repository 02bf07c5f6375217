// Stand-in for the Zoom Video SDK (not served by any registry): a transcription language as a value.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKLiveTranscriptionHelper;

public class LiveTranscriptionLanguageImpl implements ZoomVideoSDKLiveTranscriptionHelper.ILiveTranscriptionLanguage {
    private final int languageId;
    private final String languageName;

    public LiveTranscriptionLanguageImpl(int languageId, String languageName) {
        this.languageId = languageId;
        this.languageName = languageName;
    }

    @Override
    public int getLTTLanguageID() {
        return languageId;
    }

    @Override
    public String getLTTLanguageName() {
        return languageName;
    }
}
