package fenvotia;

class DataChunk
{

  public int tag;
  public long size;
  public long offset;

  public DataChunk()
  {
	tag = 0;
	size = 0;
	offset = 0;
  }

  public long getSize()
  {
	return size;
  }

  /*
   *============================================================
   * Fonction		 : DataChunk::GetContentSize
   * Description	: Returns the size of the content (without the size of the header)
   * In			   :
   * Out		   : Content size
   *============================================================
   */
  public long getContentSize()
  {
	// size includes a 6-byte header: a size of 20 gives 14. A size below 6 gives a negative
	// result.
	return ( size - 6L );
  }

}
