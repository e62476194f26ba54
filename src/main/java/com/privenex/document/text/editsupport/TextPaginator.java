/*
 * Breaks document text into printable lines and passes them to the native print interface. start
 * loads the first document part, derives contentWidth and scale from paperSize and clears or
 * creates the output directory; layoutPages then writes fitted lines to a TempTextFile, which
 * writePages reads back for TextInterface before the file is deleted. The result goes to the
 * listener, which must be set before start. configure is a constructor hook, and the static
 * paginating flag it may set is shared by every instance.
 */
package com.privenex.document.text.editsupport;

import android.app.Activity;
import android.graphics.Paint;

import com.privenex.document.text.TextViewHost;
import com.privenex.document.text.control.EditCtrl;
import com.privenex.document.text.nativeinterface.TextInterface;
import com.privenex.porting.SecureFileTree;

public class TextPaginator
	{
		protected EditCtrl editCtrl = null;
		
		private float margin = 80.98f;
		/**
		 * start clears this for an unknown paperSize and nothing in this class sets it back, so
		 * later runs on this instance also report -1.
		 */
		private boolean supported = true;
		private int contentWidth = 0;
				
		private int paperSize = 0;
		/**
		 * Count of document parts from editCtrl, not of output pages.
		 */
		private int pageCount = 1;
		private int partIndex = 0;
		
		private float lineWidth = 0f;
		
		private float scale = 1f;
		
		private TempTextFile pageWriter = null;
		private StringBuffer text;
		 protected static boolean paginating= false;
		
		private PaginationListener listener = null;
		
		
		protected Activity activity = null;
		
		public static boolean isPaginating()
		{
			return paginating;
		}
		
		public TextPaginator(EditCtrl editCtrl)
		{
			this.editCtrl = editCtrl;
			this.paperSize = 1;
			
			configure();
		}
		
		public TextPaginator(EditCtrl editCtrl, Activity activity)
		{
			this.editCtrl = editCtrl;
			this.paperSize = 1;
			this.activity = activity;
			
			configure();

		}
		
		// Hook for subclasses, called from the constructors.
		protected void configure()
		{
		}
	
		
		// Splits the text into lines that fit the content width and writes them to the temp file.
		private int layoutPages()
		{
			Paint paint = new Paint();
			
			
			// If the document has one part and the whole buffer fits within one line width, only
			// explicit newlines split it. split drops trailing empty lines.
			if(pageCount <= 1 && paint.measureText(text.substring(0, text.length()))*scale < contentWidth)
			{

				String[] temp = text.substring(0, text.length()).split("\n");
				for(String s : temp)
					pageWriter.writeLine(s);
				
				pageWriter.closeWriter();
			}
			else
			{
				// index marks the start of the current line and tab counts characters into it;
				// each pass measures the character at index+tab-1 and checks the one at index+tab
				// for a newline.
				int index = 0;
				
				int tab = 0;
				boolean recursive = false;
				
				while(true)
				{	
					if (editCtrl.getDocumentBase().isCancelled())
					{
						pageWriter.closeWriter();
						break;
					}
					
					try
					{
						// With tab at 0 this reads from index-1, which throws at index 0, so the
						// first pass goes straight to the catch block, which appends the next part
						// or, for a single part, trims and sets recursive.
						lineWidth += paint.measureText(text.substring(index+tab-1, index+tab)) * scale;
						
						// Break the line on width overflow or an explicit newline.
						if(lineWidth > contentWidth
								|| text.charAt(index+tab) == '\n'
						)
						{
							lineWidth = 0f;
							if(text.charAt(index+tab) == '\n')
							{		
								// Example: for "ab\ncd" from index 0 the newline is seen at tab 2,
								// "ab" is written, and index moves to 3, just past the newline.
								String temp = text.substring(index, index+tab);
								pageWriter.writeLine(temp);
								if(text.charAt(index+tab) == '\n')
									index += 1;
		
								index += tab;
								tab = 0;
							}
							else
							{
								// If the overflowing character at index+tab-1 or the one before it
								// is a space, the line ends before the overflowing character,
								// which then starts the next line.
								if((text.charAt(index+tab-2) == ' ' || text.charAt(index+tab-1) == ' '))
								{
									String temp = text.substring(index, index+tab-1);
									pageWriter.writeLine(temp);
									
									if(text.charAt(index+tab) == '\n')
										index += 1;
									
									tab = tab-1;
									index += tab;
									tab = 0;
								}
								else
								{
									// Otherwise wordBreakIndex is the character before the
									// overflowing one; a space just before it ends the line there
									// and moves both characters down.
									int wordBreakIndex = index + tab-2;
									if(text.charAt(wordBreakIndex-1) == ' ')
									{
										String temp = text.substring(index, wordBreakIndex);
										pageWriter.writeLine(temp);
										index = wordBreakIndex;
										tab = 0;
									}
									else
									{
										boolean check = true;
										int restIndex = 2;
										// Scans back from wordBreakIndex-2 to wordBreakIndex-11
										// for a space and breaks just after it; with none found,
										// the line is cut after wordBreakIndex.
										while(check)
										{
											if(text.charAt(wordBreakIndex-restIndex) == ' ')
											{
												String temp = text.substring(index, wordBreakIndex-restIndex+1);
												pageWriter.writeLine(temp);
												index = wordBreakIndex-restIndex+1;
												tab = 0;
												break;
													
											}
											else
											{
												if(restIndex > 10)
												{
													String temp = text.substring(index, wordBreakIndex+1);
													pageWriter.writeLine(temp);
													index = wordBreakIndex+1;
													tab = 0;
													break;
												}
												restIndex++;
											}
										}
									}
								}
							}
						}
					}
					catch(Exception e)
					{
						// Reached when index+tab runs past the buffer end. While parts remain, the
						// unconsumed tail is kept, the next part is appended and scanning restarts
						// at 0, so a line can span a part boundary.
						if(partIndex < pageCount-1)
						{	
							String temp = text.substring(index);
							++partIndex;
							text.setLength(0);
							text.append(temp);
							text.append(editCtrl.getPageText(partIndex));
							
							index = 0;
							tab = 0;
							lineWidth = 0;
						}
						else
						{
							// On the last part the tail is trimmed and rescanned once; the next
							// overrun writes what remains as the final line and closes the writer.
							if(partIndex == pageCount-1 && recursive == false)
							{
								String temp = text.substring(index);
								text.setLength(0);
								text.append(temp);
								
								index = 0;
								tab = 0;
								lineWidth = 0;
								recursive = true;
							}
							else
							{
								String temp = text.substring(index);
								pageWriter.writeLine(temp);
								pageWriter.closeWriter();
								lineWidth = 0;
								break;
							}
						}
					}
					++tab;
				}
			}
			
			int pageNumber = writePages();
			try{
				pageWriter.deleteFile();	
			}catch(NullPointerException e)
			{
				
			}
			
			return pageNumber;
		}
		
		// Passes the written lines to the native print interface.
		private int writePages()
		{ 
			// Counts the lines first; closeReader then makes the next readLine reopen the file
			// from its start.
			int count = 0; 
			String text = null;
			while((text = pageWriter.readLine()) != null)
			{
				++count;
			}
			pageWriter.closeReader();
			
			if (!TextInterface.getInstance().setInitializeInfo(editCtrl.getTextDocument().getFilePath() + "/printPage", paperSize, count))
			{
				return -1;
			}
			
			int ret = -1;
			for(int i = 0; i < count; ++i)
			{
				
				if(editCtrl.getTextDocument().isCancelled())
				{
					TextInterface.getInstance().stopPrint();
					return -1;
				}
				
				text = pageWriter.readLine();
				
				char[] line = text.toCharArray();
				boolean chg = false;
				
				for (int j = 0; j < text.length(); j++)
				{
					if (line[j] == '\t')
					{
						chg = true;
						line[j] = ' ';
					}
				}
				if (chg)
				{
					text = new String(line);
				}
				
				if(text != null){
					ret = TextInterface.getInstance().makeImage(text);
					
				}
				
				// Lines go to makeImage while it returns -1; the first other value ends the loop
				// and is returned less one, so 5 becomes 4.
				if(ret != -1)
				{
					return ret-1;
				}
			}
			return -1;
		}
		
		public final void setListener(PaginationListener listener)
		{ 
			this.listener = listener;
		} 
		
		public final boolean hasListener()
		{
			return this.listener != null;
		}
		
		public final void prepareDirectory()
			
		{
			// Treats the document's file path as a directory: each listed child is deleted if it
			// exists, otherwise the directory is created.
			SecureFileTree file = new SecureFileTree(editCtrl.getTextDocument().getFilePath());
			if( file.exists() )
			{
			    String[] children = file.list();
			    for (int i = 0; i < children.length; i++)
			    {
			        new SecureFileTree( editCtrl.getTextDocument().getFilePath() + "/" + children[i] ).delete();
			    }
			}
			else
			{
				file.mkdirs();
			}
		}
		
		public final void start()
		{
			margin = 80.98f;
			
			partIndex = 0;
			text = new StringBuffer();
			text.append(editCtrl.getPageText(partIndex));
			
			pageCount = editCtrl.getPageCount();
			pageWriter = new TempTextFile((TextViewHost)editCtrl.getDocumentBase());
			
			switch(paperSize)
			{
			case 0:
				contentWidth = 595 - (int)(margin * 2);
				break;
			case 1:
				// For the case the constructors select: 80.98*1.39 is 112.56, doubled 225.12, cast
				// to 225, so contentWidth is 826-225 = 601 with scale 1.39.
				contentWidth = 826 - (int)((margin * 1.39f) * 2);
				scale = (float) 1.39;
				break;
			case 2:
				contentWidth = 1240 - (int)((margin * 2.08f) * 2);
				scale = (float) 2.08;
				break;
			case 3:
				contentWidth = 1653 - (int)((margin * 2.78f) * 2);
				scale = (float) 2.78;
				break;
			case 4:
				contentWidth = 2480 - (int)((margin * 4.17f) * 2);
				scale = (float) 4.17;
				break;
			case 5:
				contentWidth = 4961 - (int)((margin * 8.33f) * 2);
				scale = (float) 8.33;
				break;
			default:
				supported = false;
				break;
			}
			
			prepareDirectory();
			
			if(supported == true)
			{
				int pages = layoutPages();
				if(this.listener != null)
				{
					listener.onPaginated(pages);
				}
			}
			else
			{
				if(this.listener != null)
				{
					listener.onPaginated(-1);
				}
			}
		}


		public final String getFilePath() 
		{		
			return editCtrl.getTextDocument().getFilePath();
		}
		
	}
