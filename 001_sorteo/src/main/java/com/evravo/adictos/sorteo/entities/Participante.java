/*
 * Holds one participant's name, surnames, NIF, email and address. The only field that can change
 * after construction is id, through setId; the other fields are fixed once built.
 */
package com.evravo.adictos.sorteo.entities;

/**
 * Participante del sorteo; el id lo asigna la dao al crearlo.
 */
public class Participante
{
    /**
     * Null until the participant is stored; after that the stored object carries its new id.
     */
    private Long id;

    private String nombre;

    private String apellidos;

    private String nif;

    private String email;

    private String direccion;

    /**
     * Used for participants not yet stored; it leaves id null for the store to fill in.
     */
    public Participante(String nombre, String apellidos, String nif, String email, String direccion)
    {
        this(null, nombre, apellidos, nif, email, direccion);
    }

    public Participante(Long id, String nombre, String apellidos, String nif, String email, String direccion)
    {
        this.id = id;
        this.nombre = nombre;
        this.apellidos = apellidos;
        this.nif = nif;
        this.email = email;
        this.direccion = direccion;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getNombre()
    {
        return nombre;
    }

    public String getApellidos()
    {
        return apellidos;
    }

    public String getNif()
    {
        return nif;
    }

    public String getEmail()
    {
        return email;
    }

    public String getDireccion()
    {
        return direccion;
    }

}
