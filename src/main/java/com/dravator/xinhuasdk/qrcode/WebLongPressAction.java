package com.dravator.xinhuasdk.qrcode;

/**
 * What a long press on a web image offers: saving it, decoding a QR code in it, sharing it, and
 * who gets the decoded text and the share. Built with newBuilder()...builder().
 */
public class WebLongPressAction {

    /**
     * Receives the text decoded from a QR code in the pressed image.
     */
    public interface CodeAnalyzeResult {
        void onQrCodeAnalyzeResult(String result);
    }

    /**
     * Shares the pressed image (its url or data uri).
     */
    public interface CustomHandleShareEvent {
        void onPerformWebImageShare(String webImagePath);
    }

    private final Builder mBuilder;

    private WebLongPressAction(Builder builder) {
        this.mBuilder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    public static class Builder {
        private boolean respond;
        private boolean openWebImageSave;
        private boolean openWebImageQrCodeAnalyze;
        private boolean openWebImageShare;
        private CodeAnalyzeResult codeAnalyzeResult;
        private CustomHandleShareEvent customHandleShareEvent;

        Builder() {
        }

        /**
         * Whether long presses are handled at all.
         */
        public Builder respond(boolean respond) {
            this.respond = respond;
            return this;
        }

        public Builder openWebImageSave(boolean open) {
            this.openWebImageSave = open;
            return this;
        }

        public Builder openWebImageQrCodeAnalyze(boolean open) {
            this.openWebImageQrCodeAnalyze = open;
            return this;
        }

        public Builder openWebImageShare(boolean open) {
            this.openWebImageShare = open;
            return this;
        }

        public Builder codeAnalyzeResult(CodeAnalyzeResult codeAnalyzeResult) {
            this.codeAnalyzeResult = codeAnalyzeResult;
            return this;
        }

        /**
         * Without one, sharing uses DefaultWebImageShareEvent.
         */
        public Builder customHandleShareEvent(CustomHandleShareEvent customHandleShareEvent) {
            this.customHandleShareEvent = customHandleShareEvent;
            return this;
        }

        public WebLongPressAction builder() {
            return new WebLongPressAction(this);
        }

        public boolean isRespond() {
            return respond;
        }

        public boolean isOpenWebImageSave() {
            return openWebImageSave;
        }

        public boolean isOpenWebImageQrCodeAnalyze() {
            return openWebImageQrCodeAnalyze;
        }

        public boolean isOpenWebImageShare() {
            return openWebImageShare;
        }

        public CodeAnalyzeResult getCodeAnalyzeResult() {
            return codeAnalyzeResult;
        }

        public CustomHandleShareEvent getCustomHandleShareEvent() {
            return customHandleShareEvent;
        }
    }
}
