package ixvofen.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads request parameters.
 */
public class ParamUtil {
	/**
	 * The parameter, or null when it is missing or blank.
	 */
	public static String getParameter(HttpServletRequest request, String name){
			String value = request.getParameter(name);
			if(value==null || value.trim().equals("")){
					return null;
			}
			return value;
	}

	/**
	 * The parameter as an int, or defaultNum when it is missing or not a number.
	 */
	public static int getIntParameter(HttpServletRequest request, String name, int defaultNum){
			// A missing or blank parameter gives null, and parseInt(null) throws
			// NumberFormatException. So missing, blank, untrimmed or overflowing input all return
			// defaultNum.
			try{
					return Integer.parseInt(getParameter(request,name));
			}catch(NumberFormatException e){
					return defaultNum;
			}
	}
}
