package app.country;

/**
 * The rows MivoNorController fills (MivoNorAdapter's lists).
 */
public interface MivoNorAdapterSource {
}
