package com.privenex.document.function.print;

/**
 * Contract for starting, tracking and ending a print job. While isPrinting is true, other output
 * must wait.
 */
public interface PrintCallback
{
    /** 프린트를 시작합니다.
     * @param start Print를 시작하려는 시작 페이지
     * @param end Print를 시작하려는 끝 페이지
     */
    void startPrint(int start, int end);

    /**
     * 현재 프린트 작업 중인지 반환한다. true이면 다른 출력작업은 대기해야 한다
     * @return 현재 프린트 작업 중인지 여부
     */
    boolean isPrinting();

    /**
     * 프린트 작업이 끝났을 때 콜백된다.
     */
    void finishPrint();
}
