package app.mivonor;

import app.calls.MivoNor;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Generic type holder for a list of country plans.
 */
public final class CountryListTypeReference extends TypeToken<ArrayList<MivoNor>> {}
