// Stands in for the app's own backend (README.md, "Stand-ins"): the executable GraphQL schema.
// graphql-java parses, validates and executes each document against schema.graphqls; the data
// fetchers (Queries, Mutations, Types) read and write the in-memory store.
package com.pelvotor.hiiker.backend;

import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.GraphqlErrorBuilder;
import graphql.execution.DataFetcherExceptionHandler;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.NullValue;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

final class Api {
    /** An error the schema's callers see in the standard "errors" list, with an extensions.code. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError notFound(String what, Object id) {
        return new ApiError("NOT_FOUND", what + " not found: " + id);
    }

    static ApiError invalid(String message) {
        return new ApiError("INVALID_INPUT", message);
    }

    static ApiError forbidden(String message) {
        return new ApiError("FORBIDDEN", message);
    }

    /** Who sent the request: the uid and email of the ID token, and their user record. */
    static final class Session {
        final String uid;
        final String email;
        Map<String, Object> user;

        Session(String uid, String email) {
            this.uid = uid;
            this.email = email;
        }
    }

    private final Model model;
    private final GraphQL graphQL;

    Api(Model model) {
        this.model = model;
        TypeDefinitionRegistry registry;
        try (InputStream in = Api.class.getResourceAsStream("schema.graphqls")) {
            registry = new SchemaParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring()
                .scalar(scalar("ISO8601DateTime", "An ISO-8601 time", true))
                .scalar(scalar("JSON", "Any JSON value", false))
                .scalar(bigInt());
        new Queries(model).wire(wiring);
        new Mutations(model).wire(wiring);
        new Types(model).wire(wiring);
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(registry, wiring.build());
        graphQL = GraphQL.newGraphQL(schema).defaultDataFetcherExceptionHandler(new ErrorHandler()).build();
    }

    /** Runs one request (already authenticated) and gives the response body as a map. */
    Map<String, Object> execute(Session session, String query, String operationName, Map<String, Object> variables) {
        synchronized (model.db) {
            session.user = model.ensureUser(session.uid, session.email);
            ExecutionInput input = ExecutionInput.newExecutionInput()
                    .query(query)
                    .operationName(operationName)
                    .variables(variables == null ? Map.of() : variables)
                    .graphQLContext(Map.of("session", session))
                    .build();
            ExecutionResult result = graphQL.execute(input);
            return result.toSpecification();
        }
    }

    static Session session(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("session");
    }

    private static final class ErrorHandler implements DataFetcherExceptionHandler {
        @Override
        public CompletableFuture<DataFetcherExceptionHandlerResult> handleException(graphql.execution.DataFetcherExceptionHandlerParameters p) {
            Throwable e = p.getException();
            while (e instanceof java.util.concurrent.CompletionException && e.getCause() != null) e = e.getCause();
            String code = e instanceof ApiError ? ((ApiError) e).code : "INTERNAL_SERVER_ERROR";
            String message = e.getMessage() == null ? e.toString() : e.getMessage();
            if (!(e instanceof ApiError) && !(e instanceof IllegalArgumentException)) e.printStackTrace();
            if (e instanceof IllegalArgumentException) code = "INVALID_INPUT";
            GraphQLError error = GraphqlErrorBuilder.newError(p.getDataFetchingEnvironment())
                    .message(message)
                    .extensions(Map.of("code", code))
                    .build();
            return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(error).build());
        }
    }

    // ---- scalars: the app reads them through Apollo's Any adapter, so values pass through as JSON

    private static GraphQLScalarType scalar(String name, String description, boolean time) {
        return GraphQLScalarType.newScalar().name(name).description(description).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object v) throws CoercingSerializeException {
                if (time) {
                    String t = Util.time(v);
                    if (t == null && v != null) throw new CoercingSerializeException("not a time: " + v);
                    return t;
                }
                return v;
            }

            @Override
            public Object parseValue(Object v) throws CoercingParseValueException {
                if (time && v != null && Util.parseTime(v) == null) throw new CoercingParseValueException("not an ISO-8601 time: " + v);
                return time ? Util.time(v) : v;
            }

            @Override
            public Object parseLiteral(Object literal) throws CoercingParseLiteralException {
                Object v = literalValue((Value<?>) literal);
                return parseValue(v);
            }
        }).build();
    }

    private static GraphQLScalarType bigInt() {
        return GraphQLScalarType.newScalar().name("BigInt").description("An integer of any size").coercing(new Coercing<Object, Object>() {
            // Answered as a string of digits, as the app reads it (a JSON number would lose digits past 2^53).
            @Override
            public Object serialize(Object v) {
                return v == null ? null : toBig(v).toString();
            }

            @Override
            public Object parseValue(Object v) {
                return toBig(v);
            }

            @Override
            public Object parseLiteral(Object literal) {
                return toBig(literalValue((Value<?>) literal));
            }

            private Object toBig(Object v) {
                if (v == null) return null;
                if (v instanceof Number) return new BigInteger(Long.toString(((Number) v).longValue()));
                try {
                    return new BigInteger(v.toString().trim());
                } catch (NumberFormatException e) {
                    try {
                        return new java.math.BigDecimal(v.toString().trim()).toBigInteger();
                    } catch (NumberFormatException e2) {
                        throw new CoercingParseValueException("not an integer: " + v);
                    }
                }
            }
        }).build();
    }

    private static Object literalValue(Value<?> v) {
        if (v == null || v instanceof NullValue) return null;
        if (v instanceof StringValue) return ((StringValue) v).getValue();
        if (v instanceof IntValue) return ((IntValue) v).getValue();
        if (v instanceof FloatValue) return ((FloatValue) v).getValue().doubleValue();
        if (v instanceof BooleanValue) return ((BooleanValue) v).isValue();
        if (v instanceof ArrayValue) {
            List<Object> l = new ArrayList<>();
            for (Value<?> x : ((ArrayValue) v).getValues()) l.add(literalValue(x));
            return l;
        }
        if (v instanceof ObjectValue) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((ObjectValue) v).getObjectFields().forEach(f -> m.put(f.getName(), literalValue(f.getValue())));
            return m;
        }
        throw new CoercingParseLiteralException("unsupported literal: " + v);
    }
}
