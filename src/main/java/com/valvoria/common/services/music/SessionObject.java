/*
 * Holds the outcome of a session request. It is either a success with a caller-supplied flag and
 * no error, or a failure that carries an Error. Error turns a textual presentation type into an
 * EPresentationType and keeps the raw text beside it.
 */
package com.valvoria.common.services.music;

public class SessionObject {

    public static enum EPresentationType {
        PresentationType_None,
        PresentationType_OkPopUp,
        PresentationType_OkCancelPopUp ,
        PresentationType_NonCloseablePage,
        PresentationType_CloseablePage,
        PresentationType_ForceLoginPage,
        PresentationType_NagPage,
        PresentationType_NonSupportedApiRoute,
    }

    public static class Error {

        public final String errorCode;
        public final EPresentationType presentationType;
        public final String[] details;

        public final String presentationTypeName;

        /**
         * Unlike the other fields, title and message stay mutable after construction.
         */
        public String title;
        public String message;



        /**
         * Matching ignores case but needs these exact spellings. Null, "none" and any unrecognised
         * string all give PresentationType_None, while presentationTypeName keeps the string as
         * passed.
         */
        public Error(String errorCode, String presentationType, String title, String message, String... details) {
            super();
            this.errorCode = errorCode;
            // A call with no details gives an empty array. The array reference itself is stored.
            this.details = details;

            this.presentationTypeName = presentationType;
            EPresentationType type = EPresentationType.PresentationType_None;

            if (presentationType != null && !presentationType.equalsIgnoreCase("none")) {
                if(presentationType.equalsIgnoreCase("ok_pop_up"))
                {
                    type = EPresentationType.PresentationType_OkPopUp;
                }
                else if(presentationType.equalsIgnoreCase("ok_cancel_pop_up"))
                {
                    type = EPresentationType.PresentationType_OkCancelPopUp;
                }
                else if(presentationType.equalsIgnoreCase("non_closeabe_page"))
                {
                    type = EPresentationType.PresentationType_NonCloseablePage;
                }
                else if(presentationType.equalsIgnoreCase("closeabe_page"))
                {
                    type = EPresentationType.PresentationType_CloseablePage;
                }
                else if(presentationType.equalsIgnoreCase("force_login_page"))
                {
                    type = EPresentationType.PresentationType_ForceLoginPage;
                }
                else if(presentationType.equalsIgnoreCase("nag_page"))
                {
                    type = EPresentationType.PresentationType_NagPage;
                }
                else if(presentationType.equalsIgnoreCase("non_supported_api_route"))
                {
                    type = EPresentationType.PresentationType_NonSupportedApiRoute;
                }

            }
            this.presentationType = type;

            this.title = title;
            this.message = message;
        }

    }

    public final Error error;
    /**
     * Both constructors assign it, so this Boolean is never null.
     */
    public final Boolean successful;

    public SessionObject(Error error) {
        super();
        this.successful = false;
        this.error = error;
    }

    /**
     * On this path error is null, and successful mirrors the argument, which may be false without
     * any error.
     */
    public SessionObject(boolean viaVideoAdsEnabled) {
        super();
        this.successful = viaVideoAdsEnabled;
        this.error = null;
    }

}
