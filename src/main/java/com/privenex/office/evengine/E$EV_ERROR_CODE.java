package com.privenex.office.evengine;

/**
 * Engine result codes. Positive values report success or a partial result, while zero and
 * negatives report failure, so a check of code > 0 separates the two groups.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_ERROR_CODE {
        int EV_PROCESS_SUCCESS                          = 0x001;
        int EV_NO_UPDATE_SUCCESS                        = 0x040;
        int EV_NO_RESULT_CALLBACK_SUCCESS               = 0x050;
        /**
         * Truncation and repair results are positive, so they land on the success side of a > 0
         * test.
         */
        int EV_PAGE_TRUNCATED                           = 0x010;
        int EV_DOCUMENT_TRUNCATED                       = 0x020;
        int EV_REPAIRED_PAGE                            = 0x030;
        
        /**
         * Zero is a failure here, so testing for nonzero cannot detect success, since every
         * negative error is also nonzero.
         */
        int EV_INTERNAL_ERROR                           = 0;
        int EV_MEMORY_ERROR                             = -1;
        int EV_UNSUPPORTED_VERSION_ERROR                = -2;
        int EV_UNSUPPORTED_TYPE_ERROR                   = -3;
        int EV_CORRUPT_FILE_ERROR                       = -4;
        int EV_PASSWORD_DOC_ERROR                       = -5;
        int EV_LONG_TIME_ERROR                          = -6;
        int EV_DOC_EDIT_PROTECT						                = -7;
        int EV_FONT_INITIAL_ERROR                   	= -8;
        int EV_MEMORY_INITIAL_ERROR                 	= -9;
        
        int EV_FILE_CREATE_ERROR                    	= -16;
        int EV_FILE_WRITE_ERROR                     	= -17;
        int EV_FILE_STORAGE_ERROR                       = -18;
        int	EV_FILE_NOT_MODEFIED			                  = -19;
        int EV_INVALID_FORMULA                          = -20;
        int EV_MISS_OBJECT                              = -21;
        int EV_PASSWORD_DIFF                            = -22;
        
        int EV_NOT_PAGE_PDF_EXPORT                      = -23;
        int EV_ADD_FAIL_PDF_EXPORT                      = -24;
        int EV_UNSUPPORTED_ENCRYPTION_TYPE_ERROR        = -25;
        
        int EV_USING_FILE                               = -33;
        int EV_TERMINATE_ON_SLAVE_THREAD                = -35;
        
        int EV_CORRUPT_IMAGE_IN_HWP_EXPORT              = -36;
		
        /**
         * -32 is listed here but falls numerically between -25 and -33. The codes are unique but
         * not kept in order.
         */
        int EV_UNUSED_COMMAND_AS_CELL_MULTISELECTION    = -32;
        
        int EV_CLIPBOARD_CROSS_FORMAT                   = -37;
        
        int EV_FILETYPE_FILEEXTENSION_NOT_MATCHED       = -38;
        
        int EV_WRITE_PASSWORD_DOC                       = -39;
        int EV_WRITE_PASSWORD_DIFF                      = -40;
        
        int EV_READONLY_RECOMMENDED_DOC                 = -41;
        int EV_FILE_ZERO_SIZE                           = -64;
        
        int EV_FILE_LOCK_FAIL                			= -48;
        int EV_READONLY_FILE      	            		= -34;
        
        /**
         * Codes from -256 down to -272 form a separate block well below the file and document
         * errors.
         */
        int EV_BLOCKIN_TVOUT_ERROR						        = -260;
        int EV_SUSPEND_ERROR   								        = -258;
        int EV_NOTPUT_INQUEUE_ERROR 						      = -261;
        
        int EV_UNKNOWN_TYPE_ERROR                       = -263;
        int EV_ZIP_TYPE_ERROR                           = -264;
        int EV_UNSUPPORTED_TYPE_XML                     = -265;
        int EV_UNSUPPORTED_TYPE_HTML                    = -272;
        
        int EV_ETC_ERROR                                = -262;
        int EV_ISNOT_OPERATED_ERROR                     = -257;
        int EV_INVALIDE_EVENT_ERROR						        = -259;
        int EV_DONOT_INITIALIZE_ERROR                   = -256;
        
        int EV_SYSTEM_MEMORY_ERROR                      = -80;
}
