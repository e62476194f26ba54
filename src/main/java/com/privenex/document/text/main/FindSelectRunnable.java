/*
 * Posted to the UI thread by FindThread before FindDismissRunnable. When the editor shows a page
 * other than the activity's currentLine, it moves to the page holding the match and rewrites
 * matchIndex for that page.
 */
package com.privenex.document.text.main;

/**
 * 찾기 선택 결과 업데이트를 위한 Runnable 클래스.
 */
final class FindSelectRunnable implements Runnable {
    
    final FindThread task;
    
    /**
     * 생성자.
     * @param task 연관된 FindThread 인스턴스
     */
    FindSelectRunnable(FindThread task) { this.task = task; }
    
    @Override
    public final void run() {
        if (task.editor.editor.getPageIndex() != task.editor.currentLine) {
            // getPageCharCount(currentLine) is added to matchIndex before paging. getPageOfOffset
            // and getPageLocalOffset then turn the sum back into a page and a position within it.
            task.matchIndex = task.editor.editor.getPageCharCount(task.editor.currentLine) + task.matchIndex;
            task.editor.editor.setPageIndex(task.editor.currentLine);
            task.editor.editor.recalcPageBounds();
            
            int line = task.editor.editor.getPageOfOffset(task.matchIndex);
            if (line != task.editor.currentLine)
            	task.editor.currentLine = line;
            
            task.matchIndex = task.editor.editor.getPageLocalOffset(task.matchIndex);
            task.editor.editor.goToPage(task.editor.currentLine, false);
        }
    }
}
