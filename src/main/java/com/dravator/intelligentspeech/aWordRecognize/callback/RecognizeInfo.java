package com.dravator.intelligentspeech.aWordRecognize.callback;

/**
 * A recognizer event message (JSON, parsed with Gson): a header naming the event and a payload
 * holding the recognized text.
 */
public class RecognizeInfo {

    private Header header;
    private Payload payload;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * Null for events that carry no text, e.g. the start of a session.
     */
    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Header {
        /**
         * Event name, e.g. "RecognitionCompleted".
         */
        private String name;
        private int status;
        private String message;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    public static class Payload {
        /**
         * The recognized text so far (intermediate) or in full (completed).
         */
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
