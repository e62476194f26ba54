package com.privenex.office.license;

/**
 *  결과값 반환 클래스
 *  - LicenseXmlParser Class 에서 사용
 *  
 *  - 결과 코드, 기본 코드, 라이센스 키, 서비스 코드, 에러 메시지를 반환 
 *  
 */
public final class LicenseResult {
	
	public LicenseResult(LicenseXmlParser licensexmlparser) {
		// Every field except message starts as a non-empty placeholder, so TextUtils.isEmpty is
		// false for fields the reply omitted.
		manager = licensexmlparser;
		baseCode = "no data";
		licenseKey = " no data";
		resultCode = "no data";
		serviceCode = "no data";
	}
	
	final LicenseXmlParser manager;
	public String baseCode;
	public String licenseKey;
	public String resultCode;
	public String serviceCode;
	public String message;
}
