/*
 * Reads a license-server XML reply with a pull parser and copies the text of the result,
 * resultMessage, baseCode, licenseKey and serviceCode elements into a new LicenseResult. Elements
 * are matched by local name at any depth, and a later element with the same name overwrites an
 * earlier one. Fields whose element is absent keep LicenseResult's placeholder values, and message
 * stays null. Any parse error makes the whole result null.
 */
package com.privenex.office.license;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * XMLParsor 클래스
 *  - 라이센스 서버의 응답값(xml)을 처리하는 클래스
 *  - usage
 *      LicenseXmlParser xmlParser = new LicenseXmlParser(owner);
 *      LicenseResult lResult = xmlParser.parseResult(strResult);
 *      
 *  - Parsing 항목 : resultTagName, resultMessageTagName, baseCodeTagName, licenseKeyTagName, serviceCodeTagName
 *  - Parsing 객체 : LicenseResult class
 */
public final class LicenseXmlParser {
	final LicenseManager manager;
	
	private final String resultTagName;
	private final String resultMessageTagName;
	private final String baseCodeTagName;
	private final String licenseKeyTagName;
	private final String serviceCodeTagName;
	
	public LicenseXmlParser(LicenseManager licensemanager) {
		manager = licensemanager;
		resultTagName = "result";
		resultMessageTagName = "resultMessage";
		baseCodeTagName = "baseCode";
		licenseKeyTagName = "licenseKey";
		serviceCodeTagName = "serviceCode";
	}
	
	public LicenseResult parseResult(String strResult)
	{
		LicenseResult lResult = null;
		try
		{
			XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
			// With namespace awareness, getName returns the local name, so a prefixed element such
			// as x:result also matches.
			xmlPullParserFactory.setNamespaceAware(true);
			XmlPullParser xpp = xmlPullParserFactory.newPullParser();
			
			String encoding = "utf-8";
			// The string is encoded and decoded as UTF-8 on both sides, so non-ASCII text comes
			// through intact.
			xpp.setInput(new ByteArrayInputStream(strResult.getBytes(encoding)), encoding);
			
			int eventType = xpp.getEventType();
			lResult = new LicenseResult(this);
			while( eventType != XmlPullParser.END_DOCUMENT )
			{
				if(eventType == XmlPullParser.START_TAG)
				{
					if (xpp.getName().equals(resultTagName))
					{
						// Only a TEXT event directly after the start tag is taken. For an element
						// with no text, continue re-enters the loop with eventType unchanged, so
						// the next pass tests the parser's new current event by name.
						if (XmlPullParser.TEXT != xpp.next())
							continue;
						lResult.resultCode = xpp.getText();
					}
					else if (xpp.getName().equals(resultMessageTagName))
					{
						if (XmlPullParser.TEXT != xpp.next())
							continue;
						lResult.message = xpp.getText();
					}
					else if (xpp.getName().equals(baseCodeTagName))
					{
						if (XmlPullParser.TEXT != xpp.next())
							continue;
						lResult.baseCode = xpp.getText();
					}
					else if (xpp.getName().equals(licenseKeyTagName))
					{
						if (XmlPullParser.TEXT != xpp.next())
							continue;
						lResult.licenseKey = xpp.getText();
					}else if (xpp.getName().equals(serviceCodeTagName))
					{
						if (XmlPullParser.TEXT != xpp.next())
							continue;
						lResult.serviceCode = xpp.getText();
					}
				}
				
				eventType = xpp.next();
			}
		}
		catch ( Exception e )
		{
			// Any parser or I/O error discards the fields already read.
			lResult = null;
			e.printStackTrace();
		}
		
		return lResult;
	}
}
