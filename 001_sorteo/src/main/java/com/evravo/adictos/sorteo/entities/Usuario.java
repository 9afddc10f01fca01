package com.evravo.adictos.sorteo.entities;

import java.io.Serializable;

/**
 * Usuario que se autentica; se guarda en la sesion.
 */
public class Usuario implements Serializable
{
    /**
     * serial id
     */
    private static final long serialVersionUID = 1L;

    private String login;

    private String password;

    public Usuario(String login, String password)
    {
        this.login = login;
        this.password = password;
    }

    public String getLogin()
    {
        return login;
    }

    public String getPassword()
    {
        return password;
    }

}
