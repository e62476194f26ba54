/*
 * Prints plain text without the document engine: the editor's page texts are reflowed into lines
 * that fit the printable width, stored in a temporary text file, and drawn onto PDF pages at a
 * fixed line height. onStart reads the editor's page count and opens the temp file. onLayout hands
 * layout to a LayoutThread unless a cached result can be returned, and onWrite hands PDF writing
 * to a PdfWriteTask on the thread-pool executor. drawPage reads the temp file line by line, so
 * pages are produced in file order, and onFinish closes the PDF, deletes the file and interrupts
 * layout.
 */
package com.privenex.polarisoffice.entbiz.gd.print;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;

import com.privenex.config.AppPaths;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.text.TextViewHost;
import com.privenex.document.text.control.EditCtrl;
import com.privenex.document.text.editsupport.TempTextFile;
import com.privenex.polarisoffice.entbiz.gd.printing.ModeController;
import com.privenex.util.FileNameUtil;

import java.lang.reflect.Field;

public final class TextPrintAdapter extends PrintDocumentAdapter implements ModeController
{
	private static final String defaultTitle = AppPaths.printPath;

	Context context;
	PrintAttributes attributes;
	
	String fileName							= null;

	private EditCtrl editCtrl;
	/**
	 * Holds the wrapped lines: paginate replaces and fills it, drawPage reads it back
	 * sequentially, and onFinish deletes it.
	 */
	TempTextFile textDocument;
	
	/**
	 * Index of the editor page whose text paginate most recently appended; maxPages, taken from
	 * the editor in onStart, bounds it.
	 */
	private int currentPage;
	private int maxPages;
	PrintedPdfDocument pdfDocument 					= null;
	
	int overflowFlag;
	private float lineWidth;
	
	float originX;
	float originY;
	
	/**
	 * Stays -1 until calculatePageCount sets it from contentHeight; drawPage loops this many times
	 * per page.
	 */
	float linesPerPage								= -1;
	
	private LayoutThread layoutThread;
	/**
	 * Set true by onStart, so the first onLayout always starts a layout even if the attributes are
	 * unchanged.
	 */
	private boolean layoutCached 					= false;
	PrintDocumentInfo documentInfo;
	
	float contentWidth;
	float contentHeight;
	
	public TextPrintAdapter(Context context, EditCtrl editCtrl, String name)
	{
		this.context = context;
		this.editCtrl = editCtrl;
		if(name != null)
		{
			fileName = FileNameUtil.removeExtension(name) + ".pdf";
		}
		else
		{
			fileName = "Print_Document.pdf";
		}
	}
	
	// 전체 텍스트를 출력 폭에 맞게 줄 단위로 나누어 임시 파일에 기록하고 줄 수를 반환한다. 취소 시 -1.
	int paginate(CancellationSignal cancellationSignal)
	{
		Paint paint = new Paint();
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(12);
		
		// This local, not the field of the same name, marks that the one extra pass over the last
		// page's remainder has been made.
		int overflowFlag = 0;
		int lineCount = 0;
		// Longest word paginate will search back through for a space before cutting mid-word;
		// narrow widths shrink it, e.g. contentWidth 100 gives floor(100 / 11) - 2 = 7.
		int maxWordLength = 10;
		if(contentWidth < 130)
			maxWordLength = ((int)Math.floor((double)contentWidth / 11)) - 2; 

		lineWidth = 0;
		currentPage = 0;
		
		if(textDocument != null)
		{
			textDocument.deleteTempFile();
			textDocument = null;
		}
		textDocument = new TempTextFile((TextViewHost) editCtrl.getDocumentBase());
		
		StringBuffer fullText = new StringBuffer();
		fullText.append(editCtrl.getPageText(currentPage));
		
		// Fast path: if the whole first page measures narrower than contentWidth, its
		// newline-separated lines are written as-is and 1 is returned.
		if(paint.measureText(fullText.substring(0, fullText.length())) < contentWidth)
		{
			String[] lines = fullText.substring(0, fullText.length()).split("\n");
			for(int i = 0; i < lines.length; i++)
			{
				textDocument.writeLine(lines[i]);
			}
			textDocument.closeWriter();
			return 1;
		}

		// lineStartOffset is where the current line starts in fullText, and lineEndTemp is how
		// many characters have been scanned past it; each pass adds the width of the character
		// just before lineStartOffset + lineEndTemp.
		int lineEndTemp = 0;
		int lineStartOffset = 0;
		while(true)
		{
			try
			{
				// Checked per character, so a cancel or a thread interrupt ends pagination
				// promptly with -1.
				if (cancellationSignal.isCanceled() || Thread.interrupted())
					return -1;
				
				lineWidth += (paint.measureText(fullText.substring(lineStartOffset + lineEndTemp - 1, lineStartOffset + lineEndTemp)));
				
				// A line ends either at a newline or once the running width passes contentWidth;
				// the width restarts at 0 for the next line.
				if((lineWidth > contentWidth) || (fullText.charAt(lineStartOffset + lineEndTemp) == '\n'))
				{
					lineWidth = 0;
					
					// A newline ends the line exactly there and is skipped, so it never appears in
					// the written text.
					if(fullText.charAt(lineStartOffset + lineEndTemp) == '\n')
					{
						String line = fullText.substring(lineStartOffset , lineStartOffset + lineEndTemp);
						textDocument.writeLine(line);

						lineCount++;
						if(fullText.charAt(lineStartOffset + lineEndTemp) == '\n')
							lineStartOffset++;
						lineStartOffset += lineEndTemp;
						lineEndTemp = 0;
					}
					else
					{
						// If the last or second-to-last scanned character is a space, the line is
						// cut just before the last scanned character, which moves to the next
						// line.
						if(fullText.charAt(lineStartOffset + lineEndTemp - 2) == ' ' || fullText.charAt(lineStartOffset + lineEndTemp - 1) == ' ')
						{
							// 마지막 캐릭터가 ' ' 일 경우에 이동한다.
							String line = fullText.substring(lineStartOffset , lineStartOffset + lineEndTemp - 1);
							textDocument.writeLine(line);

							lineCount++;
							if(fullText.charAt(lineStartOffset + lineEndTemp) == '\n')
								lineStartOffset++;
							lineStartOffset += (lineEndTemp - 1);
							lineEndTemp = 0;
						}
						else if(fullText.charAt(lineStartOffset + lineEndTemp - 2 - 1) == ' ')
						{
							// seek하지 않아도 바로 위 라인에 ' '이 존재할 경우에는 아래로 내린다.
							String line = fullText.substring(lineStartOffset , lineStartOffset + lineEndTemp - 2);
							textDocument.writeLine(line);

							lineCount++;
							lineStartOffset += (lineEndTemp - 2);
							lineEndTemp = 0;
						}
						else
						{
							// 마지막 캐릭터부터 거꾸로 ' '을 찾아서 그 위치까지 라인을 작성한다.
							int breakPos = lineStartOffset + lineEndTemp - 2;
							// Searches backward from breakPos for a space, giving up after
							// maxWordLength steps and cutting at breakPos + 1 instead; when a
							// space is found, the line ends just after it, so the broken word
							// moves whole to the next line.
							int checkStartCount = 2;
							boolean isExec = true;
							while(fullText.charAt(breakPos - checkStartCount) != ' ')
							{
								if(checkStartCount > maxWordLength)
								{
									// 단어가 너무 길면 현재 위치에서 자른다.
									String line = fullText.substring(lineStartOffset , breakPos + 1);
									textDocument.writeLine(line);

									lineCount++;
									lineStartOffset = breakPos + 1;
									lineEndTemp = 0;
									isExec = false;
									break;
								}
								checkStartCount++;
							}

							if(isExec)
							{
								String line = fullText.substring(lineStartOffset , breakPos - checkStartCount + 1);
								textDocument.writeLine(line);

								lineCount++;
								lineStartOffset = breakPos - checkStartCount + 1;
								lineEndTemp = 0;
							}
						}
					}
				}
			}
			catch(Exception e)
			{
				// 현재 텍스트 범위를 벗어나면 다음 페이지 텍스트를 이어 붙인다.
				if(currentPage < maxPages)
				{
					// Reading past the end of fullText throws, and the catch treats that as a need
					// for more text: the unfinished remainder is kept and the next editor page's
					// text is appended, so lines can run across editor pages.
					String temp = fullText.substring(lineStartOffset);
					currentPage++;

					fullText.setLength(0);
					fullText.append(temp);
					fullText.append(editCtrl.getPageText(currentPage));
					lineStartOffset = 0;
					lineEndTemp = 0;
					lineWidth = 0;
				}
				else if(currentPage == maxPages && overflowFlag == 0)
				{
					// Once all pages are appended, one more pass is made over the remainder with
					// overflowFlag set, so the next index error ends the loop.
					String temp = fullText.substring(lineStartOffset);
					
					fullText.setLength(0);
					fullText.append(temp);
					lineStartOffset = 0;
					lineEndTemp = 0;
					overflowFlag = 1;
					lineWidth = 0;
				}
				else
				{
					// The leftover text becomes the last line, which is why the count returned is
					// lineCount + 1.
					String line = fullText.substring(lineStartOffset);
					textDocument.writeLine(line);
					
					textDocument.closeWriter();
					
					lineWidth = 0;

					return lineCount + 1;
				}
			}
			
			lineEndTemp++;
		}
	}

	int calculatePageCount(int lineCount)
	{
		// Lines are 20.58 units apart: contentHeight 800 gives floor(38.87) = 38 lines per page,
		// and 100 lines then need ceil(100 / 38) = 3 pages.
		linesPerPage = (int) Math.floor(contentHeight / 20.58F);
		return (int) Math.ceil(lineCount / linesPerPage);
	}

	boolean drawPage(PdfDocument.Page page)
	{
		Canvas canvas = page.getCanvas();
		float y = originY;
		float x = originX;

		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextSize(12);

		// Baselines start one line height below originY; a null line past the end of the file
		// leaves its slot blank, so the last page may be short.
		for(int i = 0; i < linesPerPage; i++)
		{
			y += 20.58F;
			String line = textDocument.readLine();
			if(line != null)
			{
				canvas.drawText(line, x, y, paint);
			}
		}
		return true;
	}

	/**
	 * Ranges are inclusive at both ends and are checked by stepping through each one, so a page
	 * matches if any range covers it.
	 */
	static boolean containsPage(PageRange[] pageRanges, int page)
	{
		for(int i = 0; i < pageRanges.length; i++)
		{
			for(int start = pageRanges[i].getStart(); start <= pageRanges[i].getEnd(); start++)
			{
				if(page == start)
					return true;
			}
		}
		return false;
	}

	@Override
	public final Boolean isReady()
	{
		return false;
	}
	
	@Override
	public final void attachActivity(Activity activity)
	{
		String PRINT_SERVICE = null;
		try
		{
			Field field = Context.class.getField("PRINT_SERVICE");
			try
			{
				Object obj = field.get(null);
				PRINT_SERVICE = obj.toString();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		if( PRINT_SERVICE != null )
		{
			PrintManager printManager = (PrintManager) activity.getSystemService(PRINT_SERVICE);
			attributes = new PrintAttributes.Builder()
											.setColorMode(PrintAttributes.COLOR_MODE_COLOR)
											.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
											.setMinMargins(PrintAttributes.Margins.NO_MARGINS)
											.build();
			printManager.print("Document Print", this, attributes);
		}
	}

	@Override
	public final void attachFragment(DocumentFragment docFragment) {
		String PRINT_SERVICE = null;
		try
		{
			Field field = Context.class.getField("PRINT_SERVICE");
			try
			{
				Object obj = field.get(null);
				PRINT_SERVICE = obj.toString();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		if( PRINT_SERVICE != null )
		{
			PrintManager printManager = (PrintManager) docFragment.getActivity().getSystemService(PRINT_SERVICE);
			attributes = new PrintAttributes.Builder()
											.setColorMode(PrintAttributes.COLOR_MODE_COLOR)
											.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
											.setMinMargins(PrintAttributes.Margins.NO_MARGINS)
											.build();
			printManager.print("Document Print", this, attributes);
		}
	}

	@Override
	public final void release()
	{

	}

	@Override
	public final void onFinish()
	{
		if(pdfDocument != null)
		{
			pdfDocument.close();
			pdfDocument = null;
		}
		if(textDocument != null)
		{
			textDocument.deleteTempFile();
			textDocument = null;
		}
		
		if(layoutThread != null && layoutThread.isAlive())
		{
			layoutThread.interrupt();
		}
		
		super.onFinish();
	}
	
	@Override
	public final void onLayout(final PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, final LayoutResultCallback callback, Bundle extras)
	{
		// A new layout is needed on the first call after onStart or whenever the attributes
		// differ; otherwise the last documentInfo is returned with no change flagged.
		if(layoutCached || !newAttributes.equals(oldAttributes))
		{
			this.attributes = newAttributes;
			if(cancellationSignal.isCanceled())
			{
				callback.onLayoutCancelled();
			}
			else
			{
				if(layoutThread == null)
				{
					layoutThread = new LayoutThread(this, oldAttributes, newAttributes, cancellationSignal, callback);
					layoutThread.start();
				}
				else if(layoutThread.isAlive())
				{
					// A layout that is still running is interrupted before its replacement starts.
					layoutThread.interrupt();
					
					layoutThread = new LayoutThread(this, oldAttributes, newAttributes, cancellationSignal, callback);
					layoutThread.start();
				}
				else
				{
					layoutThread = new LayoutThread(this, oldAttributes, newAttributes, cancellationSignal, callback);
					layoutThread.start();
				}
			}
		}
		else
		{
			if(documentInfo != null)
			{
				callback.onLayoutFinished(documentInfo, false);
			}
		}
	}
	
	@Override
	public final void onStart()
	{
		layoutCached = true;
		
		// The page count fixes how many editor pages paginate may append; the temp file opened
		// here is replaced by paginate on each layout.
		maxPages = editCtrl.getPageCount();
		textDocument = new TempTextFile((TextViewHost) editCtrl.getDocumentBase());
		
		originX = originY = 0;
		
		super.onStart();
	}
	
	@Override
	public final void onWrite(PageRange[] pageRanges, ParcelFileDescriptor fileDescriptor, final CancellationSignal cancellationSignal, final WriteResultCallback callback)
	{
		
		// A request that is already cancelled is answered at once; otherwise PdfWriteTask writes
		// the PDF off the calling thread.
		if(cancellationSignal.isCanceled())
		{
			callback.onWriteCancelled();
		}
		else
		{
			PdfWriteTask writePdfTask = new PdfWriteTask(this, cancellationSignal, callback, pageRanges, fileDescriptor);
			writePdfTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
		}
	}

}
