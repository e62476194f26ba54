package com.solmetro.launcher.utils;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.Uri;

import com.solmetro.gd.ndkproxy.GDLog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.Collection;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.MissingFormatArgumentException;
import java.util.regex.Pattern;

/**
 * 
 * Defines helper methods to provide consistent logging.
 */
public class GDLogger  {
	
	/**
	 * Passed unchanged as the int argument of the reflected GDLog method.
	 */
	private static final int LOG_LEVEL_ERROR = 12;
	private static final int LOG_LEVEL_WARNING = 13;
	private static final int LOG_LEVEL_INFO = 14;
	private static final int LOG_LEVEL_DETAIL = 16;
	
	/**
	 * Splits on CR and LF separately, so "a\r\nb" yields "a", "" and "b".
	 */
	private static Pattern newlinePattern = Pattern.compile("[\r\n]");
	private static final Pattern gmtOffsetPattern = Pattern.compile("GMT([-+]\\d{4})$");
	private static boolean logDisabled = false;
	private static boolean logForced = false;
	
	/**
	 * Null until init succeeds; logging before that fails inside logMessage's try, logs nothing
	 * and returns 0.
	 */
	private static Method logMethod = null;
	
	/**
	 * This must be called before using any GD logging.
	 */
	public static void init(Context context) {
		try {
			try {
			  // Looked up by name with an (int, String) signature; if neither name is found, init
			  // throws RuntimeException and LoggingConfig.init is not reached.
			  logMethod = GDLog.class.getDeclaredMethod("DBGPRINTF", int.class, String.class);
			} catch (NoSuchMethodException nsm) {
			}
			if (logMethod == null) {
			    // Fall back to the older method name
				try {
					logMethod = GDLog.class.getDeclaredMethod("a", int.class, String.class);
				} catch (NoSuchMethodException nsm) { }
			}
			if (logMethod == null) {
				throw new Exception("GDLog logging method not found, cannot use GD logging");
			}
			// Lets invoke reach the method even when it is not public.
			logMethod.setAccessible(true);
		} catch (Exception ex) {
			throw new RuntimeException("Cannot initialize GD logging: " + ex);
		}
		LoggingConfig.init(context);
	}
	
	/**
	 * Returns the length of the composed text, or 0 when the call fails. Example: logInfo(this,
	 * "hi") from class Foo on thread 7 sends "LAUNCHER_LIB:Foo:7:: hi\n" and returns 24. A null
	 * message is logged as "null".
	 */
	private static int logMessage(int level, String logTag, Object loggerClass, String message, Throwable throwable) {
		StringBuilder buffer = null;
		if (throwable == null) {
			buffer = new StringBuilder((message != null ? message.length() : 0) + 64);
		} else {
			buffer = new StringBuilder((message != null ? message.length() : 0) + 512);
		}
		String toLog = null;
		int logCount = 0;
		buffer.append("LAUNCHER_LIB:");
		if (null != loggerClass) {
			// A Class argument logs its own simple name; any other object logs its runtime class
			// name.
			if (loggerClass instanceof Class<?>) {
				buffer.append(((Class<?>) loggerClass).getSimpleName());
			} else {
				buffer.append(loggerClass.getClass().getSimpleName());
			}
        }

		buffer.append(":");
		buffer.append(Thread.currentThread().getId());
		buffer.append(":");

		if (logTag != null) {
			buffer.append(logTag);
		}
		buffer.append(": ");
		buffer.append(message);
		buffer.append("\n");
		if (throwable != null) {
			buffer.append("StackTrace:\n").append(stackTraceToString(throwable));
		}
		toLog = buffer.toString();
		try {
			// The method is static, so the target is null.
			logMethod.invoke(null, level, (Object)toLog);
			logCount = buffer.length();
		} catch (Exception e) {
			// Nothing was logged
		}
		return logCount;
	}
	
	public static int logDetail(Object loggerClass, String message) {
	    return logMessage(LOG_LEVEL_DETAIL, null, loggerClass, message, null);
	}
	
	public static int logDetailWithTag(Object loggerClass, String logTag, String message) {
		return logMessage(LOG_LEVEL_DETAIL, logTag, loggerClass, message, null);
	}
	
	/**
	 * Logs detail message with specified logging tag.
	 * @param logTag - tag to be used for log message.
	 * @param loggerClass loggerClass - object that performs logging.
	 * @param message - content of the message.
	 */
	public static int logDetailTagged(Object loggerClass, String logTag, String message) {
	    return logMessage(LOG_LEVEL_DETAIL, logTag, loggerClass, message, null);
	}
	
	public static int logWarningTagged(Object loggerClass, String logTag, String message) {
		return logMessage(LOG_LEVEL_WARNING, logTag, loggerClass, message, null);
	}
	
	public static int logErrorWithThrowable(Object loggerClass, String logTag, String message, Throwable throwable) {
		return logMessage(LOG_LEVEL_ERROR, logTag, loggerClass, message, throwable);
	}
	
	public static int logErrorTagged(Object loggerClass, String logTag, String message) {
        return logMessage(LOG_LEVEL_ERROR, logTag, loggerClass, message, null);
    }
	
	
	/**
	 * Logs information message.
	 * @param loggerClass - object that performs logging.
	 * @param message - content of the message.
	 */
	public static int logInfo(Object loggerClass, String message) {
		return logMessage(LOG_LEVEL_INFO, null, loggerClass, message, null);
	}
	
	/**
	 * Logs information message with specified logging tag.
	 * @param logTag - tag to be used fo log message.
	 * @param loggerClass - object that performs logging.
	 * @param message - content of the message.
	 */
	public static int logInfoTagged(Object loggerClass, String logTag, String message) {
		return logMessage(LOG_LEVEL_INFO, logTag, loggerClass, message, null);
	}
	
	/**
	 * Logs error message.
	 * @param loggerClass - object that performs logging.
	 * @param message - content of the message.
	 */
	public static int logError(Object loggerClass, String message) {
		return logMessage(LOG_LEVEL_ERROR, null, loggerClass, message, null);
	}
	

    /**
     * Converts object to its string description with "safe" mode being used.
     * @param obj - object to be converted to string
     * @return description of the object.
     */
    public static String describe(Object obj) {
        return describeObject(obj, false, true);
    }

    /**
     * Null gives "null"; when isLoggable() is false, non-collections come back as plain toString,
     * unmasked. Otherwise strings keep their first two characters plus ";" and the length, e.g.
     * "secret-value" becomes "se;12" and "x" becomes "x;1".
     */
    private static String describeObject(Object obj, boolean safeTruncate, boolean safeContent) {
        String descriptionString = null;
        if (obj == null) {
            descriptionString = "null";
        } else if ((obj instanceof Collection<?>) && safeContent) {
            // Elements are described with safeContent false, so while masking is on a nested
            // collection falls to the generic branch and shows as "ArrayList@" plus its identity
            // hash.
            descriptionString = describeCollection((Collection<?>) obj, safeTruncate, false);
        } else if (!isLoggable()) {
            descriptionString = obj.toString();
        } else if (obj instanceof String) {
            String objToString = (String) obj;
            int objectStringLength = objToString.length();
            if (objectStringLength > 1) {
                if (safeTruncate) {
                    // Safe truncation mode, where we log
                    // the object string's last 2 characters.
                    objToString = objToString.substring(objectStringLength - 2, objectStringLength);
                } else {
                    objToString = objToString.substring(0, 2);
                }
            }
            StringBuilder descriptionStringBuilder = new StringBuilder(objToString);
            descriptionStringBuilder.append(";").append(objectStringLength);
            descriptionString = descriptionStringBuilder.toString();
        } else if (obj instanceof URI) {
            URI uri = (URI) obj;
            StringBuilder descriptionStringBuilder = new StringBuilder();
            // Only scheme, query, path and fragment are shown; host, port and user info are left
            // out, and the query is not masked.
            descriptionStringBuilder.append("scheme=").append(uri.getScheme());
            descriptionStringBuilder.append(" query=").append(uri.getQuery());
            descriptionStringBuilder.append(" path=").append(uri.getPath());
            descriptionStringBuilder.append(" fragment=").append(uri.getFragment());
            descriptionString = descriptionStringBuilder.toString();
        } else if (obj instanceof Uri) {
            Uri uri = (Uri) obj;
            StringBuilder descriptionStringBuilder = new StringBuilder();
            descriptionStringBuilder.append("scheme=").append(uri.getScheme());
            descriptionStringBuilder.append(" query=").append(uri.getQuery());
            descriptionStringBuilder.append(" path=").append(uri.getPath());
            descriptionStringBuilder.append(" fragment=").append(uri.getFragment());
            descriptionString = descriptionStringBuilder.toString();
        } else if (obj instanceof NetworkInfo) {
            NetworkInfo networkInfo = (NetworkInfo) obj;
            StringBuilder b = new StringBuilder("NetworkInfo: ");
            b.append("type: ").append(networkInfo.getTypeName()).append("[").append(networkInfo.getSubtypeName()).append("]");
            b.append(", state: ").append(networkInfo.getState()).append("/").append(networkInfo.getDetailedState());
            b.append(", reason: ").append(networkInfo.getReason() == null ? "(unspecified)" : networkInfo.getReason());
            // Extra info goes through describe, so it is masked like any other string.
            b.append(", extra: ").append(networkInfo.getExtraInfo() == null ? "(none)" : describe(networkInfo.getExtraInfo()));
            b.append(", roaming: ").append(networkInfo.isRoaming()).append(", failover: ").append(networkInfo.isFailover());
            b.append(", isAvailable: ").append(networkInfo.isAvailable());
            descriptionString = b.toString();
        } else {
            StringBuilder b = new StringBuilder();
            // Unknown types show only class name and identity hash, never toString, so their
            // content stays out of the log.
            b.append(obj.getClass().getSimpleName()).append('@').append(Integer.toString(System.identityHashCode(obj)));
            descriptionString = b.toString();
        }
        return descriptionString;
    }

	/**
	 * Used for formatting a message and logging it.
	 * Unlike {@link String#format(String, Object...)} this method will not throw unexpected exceptions.
	 * Use {@code %s} as a placeholder.
	 */
	private static String formatMessage(String format, Object... args) {
		String message;
		try {
			// A null format gives an empty message; no exception types other than the two below
			// are caught.
			message = (format == null) ? "" : String.format(format, args);
		} catch (MissingFormatArgumentException mfae) {
			message = "MissingFormatArgumentException: attempting to log:"+format;
		} catch (IllegalFormatException ife) {
			message = "IllegalFormatException: attempting to log:"+format;
		}
		return message;
	}

	
	public static String stackTraceToString(Throwable throwable) {
		// Null gives an empty string.
		String s = "";
		if (throwable != null) {
    		StringWriter sw = new StringWriter();
    		PrintWriter pw = new PrintWriter(sw);
    		throwable.printStackTrace(pw);
    		s = sw.toString();
		}
		return s;
	}
	
	
	private static String describeCollection(Collection<?> list, boolean safeTruncate, boolean safeContent) {
        String result = null;
        // Empty gives "empty"; otherwise descriptions are joined by commas without spaces, e.g.
        // ["x", "ab"] gives "x;1,ab;2".
        if (list.isEmpty()) {
            result = "empty";
        } else {
            StringBuilder loggingStringBuilder = new StringBuilder();
            Iterator<?> iterator = list.iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                loggingStringBuilder.append(describeObject(obj, safeTruncate, safeContent));
                if (iterator.hasNext()) {
                    loggingStringBuilder.append(",");
                }
            }
            result = loggingStringBuilder.toString();
        }
        return result;
    }
	
	/**
     * Tells whether described values are masked before being logged.
     * @return true if values should be masked.
     */
	public static boolean isLoggable(){
		// LoggingConfig is consulted only when logDisabled is true and logForced is false.
		return !logDisabled || (!logForced && !LoggingConfig.isEnabled());
	}
	
	/**
	 * Splits a message into sequential strings we can call into the GD SDK.
	 * @param message A message to be logged across multiple lines.
	 * @return An array of Java Strings.
	 */
	private static String[] splitMessage(String message) {
		final int MAX_MESSAGE_LINES = 1024;

		// Split on line boundaries from the beginning of the message. This
		// gathers a set of content we can iteratively log
		// with one simple method call without depleting the resource.
        String[] allMessages = newlinePattern.split(message, MAX_MESSAGE_LINES + 1);

        // Did we exceed our limit?  If so, truncate the message because
        // we don't want to overwhelm anything consuming these logs.
        if (allMessages.length > MAX_MESSAGE_LINES) {
        	allMessages[MAX_MESSAGE_LINES] = "... (truncated)";
        }

        // Now we need to post-process each line to make it safe to log.
        for (int i = 0; i < allMessages.length; i++) {
        	StringBuilder escapedMessage = null;
        	String input = allMessages[i];
        	int safePrefixLength = 0;
        	final int inputLength = input.length();

        	for (int codePointPosition = 0; codePointPosition < inputLength; codePointPosition++) {
        		char codePoint = input.charAt(codePointPosition);
        		boolean isISOControl = Character.isISOControl(codePoint);
        		boolean isWhitespace = Character.isWhitespace(codePoint);
        		boolean isUnsafe = Character.isHighSurrogate(codePoint) || Character.isLowSurrogate(codePoint) || (isISOControl && !isWhitespace) ;

        		// Since we found a non-standard character, iterate over the
        		// string building a suitable buffer and escaping characters we find.
        		if (isUnsafe) {
        			if (null == escapedMessage) {
        				// Create a new StringBuilder to escape the message.
        				// This happens lazily, most lines won't need to be escaped!
        				escapedMessage = new StringBuilder();
        			}

        			// Let's append all the standard characters we've found so far
        			// to the current initialized string builder. Then we'll
        			// escape only the special character we found.
        			if (safePrefixLength < codePointPosition) {
        				escapedMessage.append(input.substring(safePrefixLength, codePointPosition));
        				safePrefixLength = codePointPosition;
        			}

        			// Escape the code point as "\x" followed by its hexadecimal value.
        			escapedMessage.append(String.format("\\x%02X", input.codePointAt(codePointPosition)));
        			// safePrefixLength marks where the next unescaped run starts; stepping past
        			// the escaped char keeps it from being copied again.
        			safePrefixLength++;
        		}
        	}

        	// If escapedMessage has been initialized by our loop we need to
        	// assign the escapedMessage to the current allMessages place
        	if (null != escapedMessage) {
        		allMessages[i] = escapedMessage.append(input.substring(safePrefixLength, input.length())).toString();
        	}
        }

		return allMessages;
	}
	
	/**
	 * Each line becomes its own logMessage call with the full prefix, so a multi-line message
	 * appears as separate prefixed entries.
	 */
	public static void logFormattedLines(Object loggerClass, LogLevel logLevel, String logTag, String format, Object... args) {
		String message = formatMessage(format, args);
		String[] splitMessages = splitMessage(message);
	
		// Loop over the split message, splitting the text into chunks and
		// logging them without modification to the format we want:
		for (String splitMessage : splitMessages) {
			logAtLevel(logLevel, logTag, loggerClass, splitMessage, null);
		}
	}
	
	// This is similar to logMessage above, but is used as a helper so that
	// we can adjust the GD log levels
	public static void logAtLevel(LogLevel incomingLevel, String logTag, Object loggerClass, String message, Throwable throwable) {
		int levelToPass = -1;
		// Every LogLevel constant is covered, so -1 is never passed; a null level throws
		// NullPointerException at the switch.
		switch (incomingLevel) {
		case Info:
			levelToPass = LOG_LEVEL_INFO;
			break;
		case Warning:
			levelToPass = LOG_LEVEL_WARNING;
			break;
		case Detail:
			levelToPass = LOG_LEVEL_DETAIL;
			break;
		case Error:
			levelToPass = LOG_LEVEL_ERROR;
			break;
		}
		logMessage(levelToPass, logTag, loggerClass, message, throwable);
	}
}
