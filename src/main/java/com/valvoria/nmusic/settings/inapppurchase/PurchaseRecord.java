/*
 * Loads one purchase record from the shared Persistency buffers when constructed: it requests four
 * attributes, then slices the returned bytes into a product ID, a purchase count, a timestamp and
 * an order ID. Only the product ID has a getter.
 */
package com.valvoria.nmusic.settings.inapppurchase;

import com.valvoria.nmusic.settings.Persistency;

public final class PurchaseRecord
{
	private String orderId;		/* 397 */
	private String productId;		/* 391 */
	private int purchaseCount;	/* 393 */
	private int timestamp;		/* 395 */
	
	public PurchaseRecord()
	{
		load();
	}
	
	long handle = 0L;
	
	private boolean load()
	{
		String file = "com.valvoria.nmusic.settings.inapppurchase.mib";
		String.format("Loading object %s\n", file);
		
		boolean status = true;
		
		try
		{
			synchronized(Persistency.buffer)
			{
				int i = 0;
				
				int attributes[] = Persistency.intBuffer.array();
				byte message[]   = Persistency.buffer.array();
				// The IDs go in ascending order and the values below are read back in that same
				// order, so 391 fills productId and 397 fills orderId, whatever order the fields
				// are declared in.
				attributes[i++] = 391;
				attributes[i++] = 393;
				attributes[i++] = 395;
				attributes[i++] = 397;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 4, true) != 4)
				{
					status = false;
					return false;
				}
				else
				{					
					// Value k is read from bytes attributes[k] up to attributes[k+1], so four
					// values need five offsets; with offsets 0, 4, 5, 15, 27, productId spans
					// bytes 0 to 3 and purchaseCount is parsed from byte 4 alone.
					i = 0;
					
					/* Product ID */
					productId = new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8");
					/* Purchase count */
					purchaseCount = Integer.parseInt(new String(message, attributes[i+1], attributes[i+2] - attributes[i+1], "UTF-8"));
					/* Timestamp */
					timestamp = Integer.parseInt(new String(message, attributes[i+2], attributes[i+3] - attributes[i+2], "UTF-8"));
					/* Order ID */
					orderId = new String(message, attributes[i+3], attributes[i+4] - attributes[i+3], "UTF-8");
				}
			}
		}
		catch(Exception e)
		{
			// A bad number or out-of-range slice is only printed here; status stays true and every
			// field after the failing one keeps its default.
			e.printStackTrace();
		}
		
		return status;
	}
	
	/*
	 * Product identifier, the name of the in-app purchase type
	 */
	public final String getIapType()
	{
		return productId;
	}
}
