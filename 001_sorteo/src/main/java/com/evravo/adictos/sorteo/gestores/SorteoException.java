package com.evravo.adictos.sorteo.gestores;

import com.evravo.adictos.sorteo.dao.DaoException;

/**
 * The cause must be a DaoException or null when the DAO is not involved.
 */
public class SorteoException extends Exception
{

    /**
     * Excepcion para el gestor del sorteo
     * @param errorMsg
     * @param cause
     */
    public SorteoException(String errorMsg, DaoException cause)
    {
        super(errorMsg, cause);    
    }
}
