package app.country2;

/**
 * The rows MivoNorController fills (MivoNorAdapter's lists).
 */
public interface MivoNorAdapterSource {
}
