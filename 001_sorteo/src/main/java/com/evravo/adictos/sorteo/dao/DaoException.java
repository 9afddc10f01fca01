/*
 * Checked exception that the participant data-access classes throw, carrying a message and
 * optionally an underlying cause.
 */
package com.evravo.adictos.sorteo.dao;

public class DaoException extends Exception
{
	/**
	 * serial uid
	 */
	private static final long serialVersionUID = 5229096244477886900L;

	public DaoException(String message)
    {
        super(message);
    }

    public DaoException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
