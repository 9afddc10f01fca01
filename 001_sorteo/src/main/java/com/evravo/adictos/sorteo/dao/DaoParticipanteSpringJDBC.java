/*
 * Stores participants in a table named participante through Spring's JdbcTemplate, built from the
 * injected DataSource. Each write builds its SQL in a PreparedStatementCreator that binds the
 * participant's fields. Update and delete detect an unknown id by the affected-row count, and
 * getById detects it by an empty result. Both selects share ParticipanteRowMapper, which turns
 * each row into a Participante by column position. Only getById and getAll convert Spring's
 * unchecked DataAccessException into DaoException.
 */
package com.evravo.adictos.sorteo.dao;

import com.evravo.adictos.sorteo.entities.Participante;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.stereotype.Repository;

/** Conectamos con la base de datos.
 * 
 *
 */
@Repository
public class DaoParticipanteSpringJDBC implements DaoParticipante
{
    /** Plantilla para la conexión JDBC.**/
    private JdbcTemplate jdbcTemplate;
    /**
     * Spring injects the DataSource; the template is created once here and shared by every method.
     */
    @Autowired
    public DaoParticipanteSpringJDBC(DataSource datasource)
    {
        this.jdbcTemplate = new JdbcTemplate(datasource);
    }

    /**
     * Actualiza un participante.
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public void modificar(final Long id, final Participante participante) throws DaoException
    {
        int filas = jdbcTemplate.update(new PreparedStatementCreator() 
        {
            
            @Override
            public PreparedStatement createPreparedStatement(Connection conn) throws SQLException
            {
                // Parameter positions 1 to 5 are the columns in SET order and 6 is the id in
                // WHERE, so changing the column list means renumbering the bindings below.
                PreparedStatement ps =  conn.prepareStatement("update participante set nombre = ?, apellidos = ?, nif = ?, email = ?, direccion=? where id = ?;");
                ps.setString(1, participante.getNombre()); 
                ps.setString(2, participante.getApellidos());
                // The three optional columns get an explicit VARCHAR NULL when the field is null,
                // instead of passing null to setString.
                if (participante.getNif()!=null)
                {
                    ps.setString(3, participante.getNif());
                }
                else
                {
                    ps.setNull(3, Types.VARCHAR);
                }
                if (participante.getEmail()!=null)
                {
                    ps.setString(4, participante.getEmail());
                }
                else
                {
                    ps.setNull(4, Types.VARCHAR);
                }
                if (participante.getDireccion()!=null)
                {
                    ps.setString(5, participante.getDireccion());
                }
                else
                {
                    ps.setNull(5, Types.VARCHAR);
                }
        
                ps.setLong(6, id);
                
                return ps;
            }
        });
        // Zero affected rows means no row had this id; the update is not inside a try, so a
        // DataAccessException reaches the caller unchanged.
        if (filas == 0)
        {
            throw new DaoException("El participante: "+id+" no existe");
        }
    }


    /**
     * Obtiene un participante a través de su id.
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public Participante getById(final Long id) throws DaoException
    {
        try
        {
            PreparedStatementCreator preparedStatementCreator = new PreparedStatementCreator() 
            {
                public PreparedStatement createPreparedStatement(Connection conn) throws SQLException
                {
                    PreparedStatement ps =  conn.prepareStatement
                            ("select p.id, p.nombre, p.apellidos, p.nif, p.email, p.direccion "
                            + "from participante as p "
                            + "where p.id = ?;");
                    ps.setLong(1, id);
                    return ps;
                } 
            };
            // The row mapper fixes how columns become a Participante, and the first result is
            // returned; with no row the id does not exist.
            List<Participante> participantes = jdbcTemplate.query(preparedStatementCreator, new ParticipanteRowMapper());
            // This DaoException is not a DataAccessException, so the catch below leaves it as it
            // is and the caller sees the "no existe" message.
            if (participantes.isEmpty())
            {
                throw new DaoException("El participante: "+id+" no existe");
            }
            // If several rows matched, only the first would be returned.
            return participantes.get(0);
        }
        catch (DataAccessException e)
        {
            throw new DaoException("Error buscando los participantes", e);
        }
    }

    /**
     * Borra un participante por el id.
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public void eliminar(final Long id) throws DaoException
    {
        int filas = jdbcTemplate.update(new PreparedStatementCreator() 
        {
            @Override
            public PreparedStatement createPreparedStatement(Connection conn) throws SQLException
            {
                PreparedStatement ps =  conn.prepareStatement("delete from participante where id = ?;");
                ps.setLong(1, id);
                return ps;
            }
        });
        // As in modificar, zero deleted rows signals an unknown id.
        if (filas == 0)
        {
            throw new DaoException("El participante: "+id+" no existe");
        }
    }

    /**
     * Creamos un participante en la base de datos.
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public Long crear(final Participante participante) throws DaoException
    {
        // Receives the key the database generates for the new row's id.
        KeyHolder keyHolder = new GeneratedKeyHolder();
        jdbcTemplate.update(new PreparedStatementCreator() 
        {
            @Override
            public PreparedStatement createPreparedStatement(Connection conn) throws SQLException
            {
                // The id column is left out of the insert so the database chooses it, and
                // RETURN_GENERATED_KEYS asks the driver to hand that value back.
                PreparedStatement ps =  conn.prepareStatement("insert into participante (nombre,apellidos,nif,email,direccion) values (?,?,?,?,?);", Statement.RETURN_GENERATED_KEYS);
                ps.setString(1, participante.getNombre()); 
                ps.setString(2, participante.getApellidos()); 
                
                if (participante.getNif()!=null)
                {
                    ps.setString(3, participante.getNif());
                }
                else
                {
                    ps.setNull(3, Types.VARCHAR);
                }
                if (participante.getEmail()!=null)
                {
                    ps.setString(4, participante.getEmail());
                }
                else
                {
                    ps.setNull(4, Types.VARCHAR);
                }

                if (participante.getDireccion()!=null)
                {
                    ps.setString(5, participante.getDireccion());
                }
                else
                {
                    ps.setNull(5, Types.VARCHAR);
                }
                return ps;
            }
        }, keyHolder);
        // The generated key is written back into the passed object and also returned; if the
        // database assigns 12, participante.getId() becomes 12 and crear returns 12.
        participante.setId(keyHolder.getKey().longValue());
        return keyHolder.getKey().longValue();
    }

    /**
     * Obtenemos todos los participantes de la base de datos.
     */
    @SuppressWarnings("synthetic-access")
    @Override
    public List<Participante> getAll() throws DaoException
    {
        try
        {
            // Rows come sorted by nombre; an empty table yields an empty list, not an exception.
            return jdbcTemplate.query("select p.id,p.nombre,p.apellidos,p.nif, p.email, p.direccion from participante as p order by p.nombre", new ParticipanteRowMapper());
        }
        catch (DataAccessException e)
        {
            throw new DaoException("Error buscando los participantes", e);
        }
    }
    
    /**
     * Maps by column index, so both selects must keep their six columns in the order id, nombre,
     * apellidos, nif, email, direccion, which is the constructor's argument order.
     */
    class ParticipanteRowMapper implements RowMapper<Participante>
    {
        @Override
        public Participante mapRow(ResultSet rs, int rowNum) throws SQLException
        {
            return new Participante(rs.getLong(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6));
        }
    }
    

}
