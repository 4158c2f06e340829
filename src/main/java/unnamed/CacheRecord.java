package unnamed;

/**
 * Plain holder for one cached response. All fields are public and set by the caller.
 */
public class CacheRecord{

	/**
	 * Expiration time
	 */
	public long expiry;
	
	/**
	 * Creation time
	 */
	public long timestamp;
	
	/**
	 * Encoded headers
	 */
	public byte[] header;

	/**
	 * Response data
	 */
	public byte[] data;
}
