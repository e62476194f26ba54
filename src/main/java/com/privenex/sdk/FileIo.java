package com.privenex.sdk;

/**
 * 파일 I/O 처리 프로토콜 정의
 */
public interface FileIo {
	
	/**
	 * CopyingInputStream/PLFileOutputStream open
	 * @return 읽기 모드일 때 파일 크기, 그 외 0
	 */
	int open(FileMode mode, String src) ;
	
	/**
	 * 쓰기 동작
     */
	void write(byte[] buffer);
	
	/**
	 * 읽기 동작
	 *
	 * @return 읽은 데이터, 없으면 null
     */
	byte[] read();
	
	/**
	 * CopyingInputStream/PLFileOutputStream close
	 */
	void close();
}
