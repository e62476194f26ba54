package com.solmetro.gt.text;

public final class CharBuffer 
{
  private char[] buffer; 
  /**
   * Number of chars in use; never exceeds buffer.length.
   */
  private int length;

  /**
   * Creates an instance of <code>CharBuffer</code> with
   * the given initial capacity.                         
   *                    
   * @param size initial capacity of the buffer
   */
  public CharBuffer(int size)
  {
    if(size<0) 
    {
	throw new IllegalArgumentException("Buffer capacity may not be negative");
    }
    buffer = new char[size]; 
  }

  
  /**
   * Grows to double the current capacity or to required, whichever is larger, and copies only the
   * used chars. For example, capacity 8 needing 10 gives 16, and capacity 0 needing 3 gives 3,
   * since 0 << 1 is still 0.
   */
  private void ensureCapacity(int required)
  {
    char[] tmp = new char[Math.max(buffer.length << 1, required)];
    System.arraycopy(buffer, 0, tmp, 0, length);
    buffer = tmp;        
  }

  /**
   * Appends object data to the buffer.
   * @param data object to be appended to the buffer                     
   */
  public final void append(Object data)
  {
    append(String.valueOf(data)); // String.valueOf() is null safe
  }

  /**
   * Appends string data to the buffer.
   * @param data String object to be appended to the buffer                     
   */
  public final void append(String data)
  {
    // A null string is stored as the four chars "null", the same as append(Object) does.
    if(data==null)
    {
      data = "null";
    }
    int dataLen = data.length();
    int newCount = length + dataLen;
    if (newCount > buffer.length)
    {
      ensureCapacity(newCount);
    }
    data.getChars(0, dataLen, buffer, length);
    length = newCount;
  }

  /**
   * Returns a flag indicating whether the buffer is empty.
   * @return true if the buffer is empty, otherwise false
   */
  public final boolean isEmpty()
  {
    return length==0;
  }
 
  
  /**
   * Returns String object contructed from the
   * content of this buffer.
   * @return String object contructed from the
   * content of this buffer
   */
  @Override
  public final String toString()
  {
    return new String(buffer, 0, length);
  }	
  
}
